/*
 * Covers the login screen and its presenter against the test server. A server login stores the
 * customer's users, sets the current user and default count, remembers the fields and opens home.
 * A first-time user is sent to settings instead. Incomplete input, a wrong password and an
 * unreachable server are refused with toasts. A user stored earlier can log in offline, and
 * auto-login repeats this when the screen reopens. Server replies arrive on the main looper, so
 * started screens and toasts are awaited rather than checked right after the click.
 */
package com.drarivel.bookbuyer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;

import com.drarivel.bookbuyer.Bean.User;
import com.drarivel.bookbuyer.Presenter.LoginPresenter;
import com.drarivel.bookbuyer.db.UserDao;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class LoginActivityTest extends ScreenTestBase {

    private LoginActivity open() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /**
     * The argument order is khno, ryno, password. The presenter's login takes ryno first.
     */
    private void fill(LoginActivity activity, String khno, String ryno, String password) {
        ((EditText) activity.findViewById(R.id.khno_ed)).setText(khno);
        ((EditText) activity.findViewById(R.id.ryno_ed)).setText(ryno);
        ((EditText) activity.findViewById(R.id.password_ed)).setText(password);
    }

    private Intent awaitStarted(LoginActivity activity) throws InterruptedException {
        // A one-element array holds the intent, because the lambda cannot assign a local variable.
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Each IO scheduler keeps one evictor thread for good. */
    private static long ioSchedulerThreads() {
        // Counts the RxJava cached-pool evictor threads, so the count before and after login shows
        // how many IO schedulers were created.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().startsWith("RxCachedWorkerPoolEvictor")).count();
    }

    @Test
    public void serverLoginStoresTheCustomersUsersRemembersFieldsAndOpensHome() throws Exception {
        long threads = ioSchedulerThreads();
        LoginActivity activity = open();
        fill(activity, "K001", "1001", "123456");
        click(activity, R.id.login_btn);
        assertEquals(MainActivity.class.getName(), awaitStarted(activity).getComponent().getClassName());
        // At most one new evictor thread may appear during the whole login.
        assertTrue(ioSchedulerThreads() - threads <= 1);
        assertEquals("1001", app.getCurrentUser().getRyno());
        assertEquals(2, app.getDefaultCollectNum());
        UserDao users = app.getDaoSession().getUserDao();
        // Both of K001's users are stored from one login, not just the user who logged in.
        assertEquals(2, users.queryBuilder().where(UserDao.Properties.Khno.eq("K001")).list().size());
        SharedPreferences sp = activity.getSharedPreferences("user", 0);
        assertEquals("K001", sp.getString("khno_ed", null));
        // The customer number is remembered, but the password is stored as an empty string.
        assertEquals("", sp.getString("password_ed", null));
    }

    @Test
    public void firstLoginOpensSettings() throws Exception {
        LoginActivity activity = open();
        // Staff 1002 must land on the settings screen instead of home.
        fill(activity, "K001", "1002", "abc");
        click(activity, R.id.login_btn);
        assertEquals(SettingActivity.class.getName(), awaitStarted(activity).getComponent().getClassName());
    }

    @Test
    public void refusals() throws Exception {
        LoginActivity activity = open();
        fill(activity, "", "1001", "123456");
        click(activity, R.id.login_btn);
        assertEquals("请填写完整登录信息!", ShadowToast.getTextOfLatestToast());

        fill(activity, "K001", "1001", "wrong");
        click(activity, R.id.login_btn);
        // The wrong-password error comes back from the server asynchronously, and no current user
        // is set.
        await(() -> "客户号、人员号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(app.getCurrentUser());

        // With the server stopped, the offline check uses the stored 1001 user. The fields still
        // hold the wrong password, so a toast is shown synchronously and nothing starts.
        logIn("K001", "1001", "123456", 2, 1);
        app.setUser(null);
        server.stop();
        click(activity, R.id.login_btn);
        assertEquals("密码不正确", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void storedUserLogsInOfflineAndAutoLoginRepeatsIt() throws Exception {
        logIn("K001", "1001", "123456", 2, 1);
        server.stop();
        LoginActivity activity = open();
        fill(activity, "K001", "1001", "123456");
        // The auto-login switch is turned on before the offline login, so the reopened screen
        // below logs in by itself.
        activity.switch_auto.setChecked(true);
        click(activity, R.id.login_btn);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // The reopened screen refills the fields and starts home without a click, with the server
        // still stopped.
        LoginActivity again = open();
        assertEquals("1001", ((EditText) again.findViewById(R.id.ryno_ed)).getText().toString());
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void registerIsNotOpen() {
        LoginActivity activity = open();
        click(activity, R.id.register_btn);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("暂未开放注册功能"));
    }

    @Test
    public void presenterSendsLoginAndHandsResultToItsView() throws Exception {
        LoginActivity view = open();
        // The presenter gets a fresh User model and the activity as its view. The bad-password
        // call afterwards reports its error through the same view.
        LoginPresenter presenter = new LoginPresenter();
        presenter.registerModel(new User());
        presenter.registerView(view);
        presenter.login("1001", "K001", "123456");
        assertEquals(MainActivity.class.getName(), awaitStarted(view).getComponent().getClassName());

        presenter.login("1001", "K001", "bad");
        await(() -> "客户号、人员号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
    }
}
