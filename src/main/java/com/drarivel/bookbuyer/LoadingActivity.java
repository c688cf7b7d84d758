/*
 * Shows a full-screen splash layout, reads the "url" config property on a background thread and
 * passes it to Urls.setHOST, then after 2000 ms opens the database, starts LoginActivity with a
 * fade and finishes itself. The handler field ties that delayed step to this activity's lifetime.
 */
package com.drarivel.bookbuyer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

import com.drarivel.bookbuyer.utils.Urls;

public class LoadingActivity extends Activity {
    AppContext app;
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN |
                        WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // The Application object is cast to AppContext, so this throws ClassCastException unless
        // the manifest declares that class as the application.
        app = (AppContext) getApplication();
        setContentView(R.layout.loading);
        new Thread(){
            @Override
            public void run() {
                String url = app.getConfigProperty("url");
                Urls.setHOST(url);
            }
        }.start();
        // The delayed step does not wait for the host thread above. openDb runs here on the main
        // thread before LoginActivity, whose initData reads the DAO session, is started.
        handler.postDelayed(new Runnable() {
            public void run() {
                app.openDb();
                startActivity(new Intent(LoadingActivity.this, LoginActivity.class));
                finish();
                overridePendingTransition(android.R.anim.fade_in,
                        android.R.anim.fade_out);
            }

        }, 2000);
    }

    /** Leaving before the two seconds are up opens no login screen afterwards. */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }
}
