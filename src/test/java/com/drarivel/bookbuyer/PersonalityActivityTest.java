/*
 * Checks that the profile screen shows the logged-in user's staff number, name, customer number,
 * customer name and default count, each after its label.
 */
package com.drarivel.bookbuyer;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class PersonalityActivityTest extends ScreenTestBase {

    @Test
    public void showsTheUsersNumbersNamesAndCountAfterTheLabels() {
        logIn("K001", "1001", "123456", 2, 1);
        PersonalityActivity activity = Robolectric.buildActivity(PersonalityActivity.class).setup().get();
        assertEquals("职员代码：1001", ((TextView) activity.findViewById(R.id.per_ryno_tv)).getText().toString());
        assertEquals("职员名称：张三", activity.per_ryname_tv.getText().toString());
        assertEquals("客户代码：K001", activity.per_khno_tv.getText().toString());
        assertEquals("客户名称：城东图书馆", activity.per_khname_tv.getText().toString());
        // The count shown is the fourth logIn argument, 2.
        assertEquals("默认采集数量：2", activity.per_cqty_tv.getText().toString());
    }
}
