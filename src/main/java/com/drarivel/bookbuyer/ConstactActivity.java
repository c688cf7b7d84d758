/*
 * Shows a fixed contact layout, titles its header and closes itself when the back area is tapped.
 */
package com.drarivel.bookbuyer;

import android.widget.TextView;

/**
 * 联系我们
 */
public class ConstactActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.constact;
    }

    @Override
    public void initData() {
        ((TextView) findViewById(R.id.menu_header)).setText("联系我们");
        findViewById(R.id.back_header).setOnClickListener(v -> finish());
    }
}
