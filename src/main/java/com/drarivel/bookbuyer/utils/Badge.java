/*
 * Wraps a BadgeView attached to a given view and shows text on it as a small top-right badge with
 * a fixed text size and margin; setBadge swaps in another BadgeView.
 */
package com.drarivel.bookbuyer.utils;

import android.app.Activity;
import android.view.View;

import com.readystatesoftware.viewbadger.BadgeView;

public class Badge {
    private BadgeView badge;

    public Badge(Activity activity, View v) {
        this.badge = new BadgeView(activity, v);
    }

    public void show(String text) {
        // The style is reapplied on every show, so changes made through getBadge are overwritten.
        badge.setTextSize(12);
        badge.setBadgePosition(BadgeView.POSITION_TOP_RIGHT);
        badge.setBadgeMargin(10, 10);
        badge.setText(text);
        badge.show();
    }

    public BadgeView getBadge() {
        return badge;
    }

    public void setBadge(BadgeView badge) {
        this.badge = badge;
    }
}
