package com.drarivel.bookbuyer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.drarivel.bookbuyer.Bean.LibraryRecord;
import com.drarivel.bookbuyer.Bean.OrderTemp;
import com.drarivel.bookbuyer.Bean.User;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class SettingActivityTest extends ScreenTestBase {

    private SettingActivity open(int status) {
        logIn("K001", "1001", "123456", 2, status);
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    private String nextStarted(SettingActivity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void countAndSwitchesAreKeptOnTheUser() {
        logIn("K001", "1001", "123456", 2, 1);
        ActivityController<SettingActivity> controller = Robolectric.buildActivity(SettingActivity.class).setup();
        SettingActivity activity = controller.get();
        assertEquals("2", activity.defaultNum.getText().toString());
        click(activity, R.id.increase_btn);
        assertEquals(3, app.getDefaultCollectNum());
        click(activity, R.id.reduce_btn);
        click(activity, R.id.reduce_btn);
        click(activity, R.id.reduce_btn);
        assertEquals("抱歉，当前值已是最小值，不能再减！", ShadowToast.getTextOfLatestToast());
        assertEquals("1", activity.defaultNum.getText().toString());
        activity.cj_repeat_book_cb.performClick();
        activity.cj_other_book_cb.performClick();
        controller.pause();
        User stored = app.getDaoSession().getUserDao().load("1001");
        assertEquals(1, stored.getCpqty());
        assertTrue(stored.getIsRepeatBook());
        assertTrue(stored.getIsCollectOtherBook());
    }

    @Test
    public void firstLoginIsConfirmedIntoHome() {
        SettingActivity activity = open(0);
        assertEquals(View.GONE, activity.back_header.getVisibility());
        click(activity, R.id.system_menu_confirm_manager);
        assertEquals(MainActivity.class.getName(), nextStarted(activity));
        assertEquals(1, app.getCurrentUser().getStatus());
    }

    private void clearWith(SettingActivity activity, String password) {
        click(activity, R.id.system_menu_clear_manager);
        confirm();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.choosepage_edittext)).setText(password);
        dialog.findViewById(R.id.choosepage_sure).performClick();
    }

    @Test
    public void clearNeedsThePassword() {
        SettingActivity activity = open(1);
        app.getDaoSession().getOrderTempDao().insert(new OrderTemp("a", null, "K001", "1001", "9787536692930", 1, 0, "2026-12-16T10:00"));
        app.getDaoSession().getLibraryRecordDao().insert(new LibraryRecord("K001", "9787544253994", 39, 3));
        clearWith(activity, "wrong");
        assertEquals("清空失败，请检查密码输入", ShadowToast.getTextOfLatestToast());
        assertEquals(1, app.getDaoSession().getOrderTempDao().count());
        clearWith(activity, "123456");
        assertEquals("清空成功!", ShadowToast.getTextOfLatestToast());
        assertEquals(0, app.getDaoSession().getOrderTempDao().count());
        assertEquals(0, app.getDaoSession().getLibraryRecordDao().count());
    }

    private View popupButton(SettingActivity activity, int id) {
        click(activity, R.id.system_menu_back_manager);
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        return popup.getContentView().findViewById(id);
    }

    @Test
    public void backMenuCancelsTheAccountOrQuits() {
        logIn("K001", "1001", "123456", 2, 1);
        ActivityController<SettingActivity> controller = Robolectric.buildActivity(SettingActivity.class).setup();
        SettingActivity activity = controller.get();
        popupButton(activity, R.id.cancel_acount_btn).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(activity));
        controller.pause();
        assertNull(app.getCurrentUser());

        SettingActivity settings = open(1);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        popupButton(settings, R.id.quit_app).performClick();
        assertTrue(home.isFinishing());
        assertTrue(settings.isFinishing());
    }

    @Test
    public void contactScreenOpensAndCloses() {
        SettingActivity activity = open(1);
        click(activity, R.id.system_menu_contact_manager);
        assertEquals(ConstactActivity.class.getName(), nextStarted(activity));
        ConstactActivity contact = Robolectric.buildActivity(ConstactActivity.class).setup().get();
        click(contact, R.id.back_header);
        assertTrue(contact.isFinishing());
    }
}
