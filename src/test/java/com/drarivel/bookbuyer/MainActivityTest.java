/*
 * Checks the home screen. Badges next to its tiles count holdings, unsent lines, uploaded orders
 * and stored pictures. Each tile opens its screen. Leaving asks for confirmation, then returns to
 * login with the user cleared. Download replaces the customer's holdings with the server's,
 * updates the badge and stores the count on the user.
 */
package com.drarivel.bookbuyer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarivel.bookbuyer.Bean.OrderTemp;
import com.drarivel.bookbuyer.Bean.PicInfo;
import com.drarivel.bookbuyer.Bean.User;
import com.drarivel.bookbuyer.db.LibraryRecordDao;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class MainActivityTest extends ScreenTestBase {

    /**
     * The badge is taken to be the second child of the tile's parent. A layout change that moves
     * it will break this lookup.
     */
    private static String badge(View target) {
        return ((TextView) ((ViewGroup) target.getParent()).getChildAt(1)).getText().toString();
    }

    private String nextStarted(MainActivity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void homeShowsBadgesAndOpensEveryScreen() throws Exception {
        User user = logIn("K001", "1001", "123456", 2, 1);
        // The holdings badge must show the user's gcCount of 7, even though the holdings table is
        // empty.
        user.setGcCount(7);
        // One unsent line (flag 0) and one uploaded line with an order number (flag 1), so the
        // unsent and order badges each read 1.
        app.getDaoSession().getOrderTempDao().insert(new OrderTemp("a", null, "K001", "1001", "9787536692930", 1, 0, "2026-12-16T10:00"));
        app.getDaoSession().getOrderTempDao().insert(new OrderTemp("b", "202612161000001001", "K001", "1001", "9787208061644", 1, 1, "2026-12-16T10:00"));
        app.getDaoSession().getPicInfoDao().insert(new PicInfo("S0004", "9787536692930", "三体", 23, "", "重庆出版社", "2008-01"));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("7", badge(activity.guancang_txt));
        assertEquals("1", badge(activity.alreadyData));
        assertEquals("1", badge(activity.orders));
        assertEquals("1", badge(activity.newbook));

        // The two arrays are paired by index, so each button must sit at the same position as the
        // screen it opens.
        int[] buttons = {R.id.lixiancaiji, R.id.guancang, R.id.already_gather, R.id.my_order_btn, R.id.newbook_btn,
                R.id.fenxi_btn, R.id.setting, R.id.wode};
        Class<?>[] screens = {GatherActivity.class, LibQueryActivity.class, AlreadyGatherActivity.class, MyOrderActivity.class,
                NewBookActivity.class, StatisticsActivity.class, SettingActivity.class, PersonalityActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            click(activity, buttons[i]);
            assertEquals(screens[i].getName(), nextStarted(activity));
        }
    }

    @Test
    public void backButtonOrKeyConfirmsThenReturnsToLogin() throws Exception {
        logIn("K001", "1001", "123456", 2, 1);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(activity, R.id.back_header);
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("确定退出登录吗？", shadowOf(confirm).getTitle().toString());
        // The back key is pressed while the dialog is up. confirm() then presses the positive
        // button of the latest dialog.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        confirm();
        assertEquals(LoginActivity.class.getName(), nextStarted(activity));
        assertNull(app.getCurrentUser());
    }

    /**
     * The message is built from the expected count and awaited, because the server's answer
     * arrives on the main looper. The user's gcCount is then read back by staff number 1001.
     */
    private void download(String khno, int expected) throws Exception {
        logIn(khno, "1001", "123456", 2, 1);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(activity, R.id.download);
        String message = "下载成功\n共下载了" + expected + "条馆藏数据";
        await(() -> message.equals(latestMsg()));
        LibraryRecordDao records = app.getDaoSession().getLibraryRecordDao();
        assertEquals(expected, records.queryBuilder().where(LibraryRecordDao.Properties.Khno.eq(khno)).count());
        assertEquals(String.valueOf(expected), badge(activity.guancang_txt));
        assertEquals(expected, app.getDaoSession().getUserDao().load("1001").getGcCount());
    }

    @Test
    public void downloadOfCompressedHoldingsReplacesTheTable() throws Exception {
        // A stale record is inserted first. An exact count of 25 afterwards proves the table was
        // replaced rather than added to.
        app.getDaoSession().getLibraryRecordDao().insert(new com.drarivel.bookbuyer.Bean.LibraryRecord("K001", "old", 1, 1));
        download("K001", 25);
    }

    @Test
    public void downloadOfPlainHoldings() throws Exception {
        // K002's holdings are downloaded uncompressed, 3 records.
        download("K002", 3);
    }
}
