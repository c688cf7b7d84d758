/*
 * Base for the screen tests. Before each test it starts a seeded ShopServer, points Urls at it,
 * finishes leftover activities and opens the app's database. After each test it stops the server
 * and closes the database. Its helpers log a user in directly, click views and dialog buttons
 * while draining the main looper, bind list rows, wait for asynchronous results, and read the
 * latest message dialog.
 */
package com.drarivel.bookbuyer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.drarivel.bookbuyer.Bean.User;
import com.drarivel.bookbuyer.utils.Urls;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import shopserver.ShopServer;

/**
 * Each test: a fresh server replacement on a free port, the app pointed at it and its database
 * opened as LoadingActivity does.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTestBase {
    protected ShopServer server;
    protected AppContext app;

    @Before
    public void startServerAndApp() throws Exception {
        server = new ShopServer(0, Paths.get("stubs/server/seed.json")).start();
        // Every request in the test goes to the port the server reports, since port 0 lets it
        // choose one.
        Urls.setHOST("127.0.0.1:" + server.port());
        // The AppManager is reached through a static accessor, so activities an earlier test
        // registered with it are finished here.
        AppManager.getAppManager().finishAllActivity();
        app = (AppContext) RuntimeEnvironment.getApplication();
        // openDb must run before any test calls getDaoSession.
        app.openDb();
    }

    @After
    public void stopServer() {
        server.stop();
        // Closing the database lets the next test's openDb start again.
        app.getDaoSession().getDatabase().close();
    }

    /** Logs in the way LoginActivity leaves a user: stored and set. */
    protected User logIn(String khno, String ryno, String password, int cpqty, int status) {
        // The name and customer name are fixed. Storing with insertOrReplace means calling this
        // again for the same user replaces the row instead of failing.
        User user = new User(ryno, "张三", password, khno, "城东图书馆", cpqty, 1, false, false, 0, status);
        app.getDaoSession().getUserDao().insertOrReplace(user);
        app.setUser(user);
        return user;
    }

    /** Runs the main looper until the condition holds (server answers arrive on it). */
    protected void await(BooleanSupplier condition) throws InterruptedException {
        // The wait gives up after ten seconds of real time.
        long deadline = System.currentTimeMillis() + 10000;
        while (true) {
            // Idling runs work posted to the main looper, including replies from background
            // threads. The sleep gives those threads time to post.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > deadline) fail("condition not met in time");
            Thread.sleep(10);
        }
    }

    protected void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling runs whatever the click posted before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A freshly bound row of a list, with its listeners. */
    protected static View row(ListView list, int position) {
        // A null convertView makes the adapter build a new row each call. Keep the returned view
        // to press several buttons on the same row.
        return list.getAdapter().getView(position, null, list);
    }

    /** Presses the latest dialog's positive button. */
    protected static void confirm() {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling lets the positive button's handler finish before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of SystemUtils.msg's latest dialog, or null. */
    protected static String latestMsg() {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // Returns null if there is no dialog, or if the latest dialog has no dialog_text view.
        TextView text = dialog == null ? null : (TextView) dialog.findViewById(R.id.dialog_text);
        return text == null ? null : text.getText().toString();
    }
}
