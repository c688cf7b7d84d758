/*
 * Inflates the exit menu and sends both of its buttons to the one listener passed in, which tells
 * them apart by view id. The window spans the full width and wraps its height, and the caller
 * chooses where to show it.
 */
package com.drarivel.bookbuyer.adjustview;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.drarivel.bookbuyer.R;

/**
 * 退出菜单：注销账号、退出程序，点击交给传入的监听处理
 */
public class SettingpopupWindow extends PopupWindow {

    public SettingpopupWindow(Activity context, View.OnClickListener itemsOnClick) {
        super(context);
        // Inflated with no parent, so the size comes from the setters below.
        View view = LayoutInflater.from(context).inflate(R.layout.setting_popup, null);
        view.findViewById(R.id.cancel_acount_btn).setOnClickListener(itemsOnClick);
        view.findViewById(R.id.quit_app).setOnClickListener(itemsOnClick);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable with a background, so a touch outside or the back key closes it.
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }
}
