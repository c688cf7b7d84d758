/*
 * Starts the splash screen with no test server and checks three things: it fills Urls.HOST from
 * its configuration, opens the database, and starts the login screen only after a delay. The host
 * is cleared first, because this class does not extend ScreenTestBase and its own setup does not
 * run.
 */
package com.drarivel.bookbuyer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.drarivel.bookbuyer.utils.Urls;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LoadingActivityTest {

    @Test
    public void startReadsServerUrlOpensDatabaseThenLogin() throws Exception {
        // Clearing the host lets the loop below detect the moment the screen sets it.
        Urls.setHOST("");
        LoadingActivity activity = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        AppContext app = (AppContext) RuntimeEnvironment.getApplication();
        long deadline = System.currentTimeMillis() + 5000;
        while (Urls.HOST.isEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(10);
        assertEquals("127.0.0.1:8686", Urls.HOST);

        // Idling runs the queued work without advancing the clock. Nothing is started yet, so
        // login is delayed until the two-second advance below.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertNotNull(app.getDaoSession().getUserDao());
    }
}
