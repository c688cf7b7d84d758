/*
 * Fixes the order every screen starts in: layout, view binding, stack entry, then the subclass's
 * initData. On destroy it removes the stack entry and undoes the binding.
 */
package com.drarivel.bookbuyer;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Every screen but the loading one: sets the layout, binds its views and keeps AppManager's stack.
 */
public abstract class BaseActivity extends Activity {
    protected AppContext app;
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app = (AppContext) getApplication();
        setContentView(getLayoutId());
        // Binding must come after setContentView, since ButterKnife looks the views up in the
        // content just set.
        unbinder = ButterKnife.bind(this);
        AppManager.getAppManager().addActivity(this);
        // Runs last so subclasses can use bound fields and app.
        initData();
    }

    @Override
    protected void onDestroy() {
        AppManager.getAppManager().removeActivity(this);
        unbinder.unbind();
        super.onDestroy();
    }

    public abstract int getLayoutId();

    public abstract void initData();

    public boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no default network, which counts as
        // offline.
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
