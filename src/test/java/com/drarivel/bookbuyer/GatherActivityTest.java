/*
 * Exercises the gather screen, which turns typed or scanned ISBNs into unsent order lines (flag 0)
 * and lists them. The tests cover entry by button, keyboard action and scanner result, the per-row
 * quantity buttons, refusals that depend on the user's switches and default count, and whether the
 * list survives a trip to the scanner or to another screen. The helpers open the screen for a
 * user, type and submit an ISBN, and read the stored flag-0 lines, which the assertions compare
 * with the ListView.
 */
package com.drarivel.bookbuyer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.drarivel.bookbuyer.Bean.LibraryRecord;
import com.drarivel.bookbuyer.Bean.OrderTemp;
import com.drarivel.bookbuyer.Bean.User;
import com.drarivel.bookbuyer.db.OrderTempDao;
import com.drarivel.bookbuyer.scanzxing.android.CaptureActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class GatherActivityTest extends ScreenTestBase {
    /**
     * This ISBN is inserted into the customer's holdings in the refusal test, so gathering it is
     * refused until the user allows other books.
     */
    private static final String HELD = "9787544253994";

    private GatherActivity open(User user) {
        app.setUser(user);
        return Robolectric.buildActivity(GatherActivity.class).setup().get();
    }

    private void type(GatherActivity activity, String isbn) {
        activity.isbn_et.setText(isbn);
        click(activity, R.id.gather_isbn_btn);
    }

    private List<OrderTemp> lines() {
        // Only flag-0 rows count here. Uploaded lines are left out, so this list is what the
        // gather screen should still be holding.
        return app.getDaoSession().getOrderTempDao().queryBuilder().where(OrderTempDao.Properties.Flag.eq(0)).list();
    }

    @Test
    public void typedAndScannedIsbnsBecomeLinesWithQuantityAndClear() throws Exception {
        // The fourth logIn argument is the default count of 2, so each new line starts with
        // quantity 2.
        GatherActivity activity = open(logIn("K001", "1001", "123456", 2, 1));
        type(activity, "9787536692930");
        activity.isbn_et.setText("9787208061644");
        activity.isbn_et.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals(2, lines().size());
        assertEquals(2, lines().get(0).getCpqty());
        // The newest line is at list position 0 but at index 1 in the database query. That is why
        // the row checks below load lines().get(1).
        assertEquals("9787208061644", ((OrderTemp) activity.local_gather_listview.getItemAtPosition(0)).getIsbn());

        // Quantity trace: the line starts at 2 and increase makes 3. Three reduces stop at 1 with
        // a refusal toast. After the count field is emptied, increase gives 2, so an empty field
        // does not reset the stored count to zero.
        View first = row(activity.local_gather_listview, 0);
        first.findViewById(R.id.increase_btn).performClick();
        assertEquals(3, app.getDaoSession().getOrderTempDao().load(lines().get(1).getId()).getCpqty());
        first.findViewById(R.id.reduce_btn).performClick();
        first.findViewById(R.id.reduce_btn).performClick();
        first.findViewById(R.id.reduce_btn).performClick();
        assertEquals("不能再减了", ShadowToast.getTextOfLatestToast());
        assertEquals(1, app.getDaoSession().getOrderTempDao().load(lines().get(1).getId()).getCpqty());
        ((EditText) first.findViewById(R.id.default_num_ed)).setText("");
        first.findViewById(R.id.increase_btn).performClick();
        assertEquals(2, app.getDaoSession().getOrderTempDao().load(lines().get(1).getId()).getCpqty());

        // The volume-down key opens the scanner, just as the scan image does.
        activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        Intent scan = shadowOf(activity).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        // A 12-digit result is refused with the format toast and adds no line. The 13-digit code
        // scanned next adds the third line.
        shadowOf(activity).receiveResult(scan, 200, new Intent().putExtra("codedContent", "978750636543"));
        assertEquals("扫描条码不符合规格，请重新选择扫描!", ShadowToast.getTextOfLatestToast());
        click(activity, R.id.scan_ig);
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), 200,
                new Intent().putExtra("codedContent", "9787506365437"));
        assertEquals(3, lines().size());
        assertEquals(3, activity.local_gather_listview.getCount());

        // After confirmation, the one-tap clear empties only the on-screen list. The three stored
        // flag-0 lines remain.
        click(activity, R.id.lg_onek_delete_tv);
        confirm();
        assertEquals(0, activity.local_gather_listview.getCount());
        assertEquals(3, lines().size());
    }

    @Test
    public void theListStaysAfterTheScannerAndClearsAfterAnotherScreen() {
        logIn("K001", "1001", "123456", 2, 1);
        ActivityController<GatherActivity> controller = Robolectric.buildActivity(GatherActivity.class).setup();
        GatherActivity activity = controller.get();
        type(activity, "9787536692930");
        click(activity, R.id.scan_ig);
        // Pause, stop and restart stand in for leaving the screen for the scanner and coming back.
        // The typed line and the scanned line must both remain visible.
        controller.pause().stop().restart();
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), 200,
                new Intent().putExtra("codedContent", "9787506365437"));
        controller.resume();
        assertEquals(2, activity.local_gather_listview.getCount());
        click(activity, R.id.to_already_gather_tv);
        // After opening the already-gathered screen and returning, the list must be empty.
        controller.pause().stop().restart().resume();
        assertEquals(0, activity.local_gather_listview.getCount());
    }

    @Test
    public void refusalsFollowTheUsersSwitches() {
        // Two holding records share the same ISBN for the customer. The refusal must still happen
        // with duplicates in the holdings table.
        app.getDaoSession().getLibraryRecordDao().insert(new LibraryRecord("K001", HELD, 39, 3));
        app.getDaoSession().getLibraryRecordDao().insert(new LibraryRecord("K001", HELD, 45, 1));
        User user = logIn("K001", "1001", "123456", 2, 1);
        GatherActivity activity = open(user);
        // A single space counts as empty input.
        type(activity, " ");
        assertEquals("不能为空值!", ShadowToast.getTextOfLatestToast());
        type(activity, HELD);
        assertEquals("馆藏内书籍不能采集，请重新选择扫描!", ShadowToast.getTextOfLatestToast());
        type(activity, "9787536692930");
        type(activity, "9787536692930");
        assertEquals("不能采集同一条形码书籍，请重新选择扫描!", ShadowToast.getTextOfLatestToast());
        // Only one line survives: the empty entry, the held ISBN and the repeated ISBN were all
        // refused.
        assertEquals(1, lines().size());

        // With both switches on, the held ISBN and the repeat are both accepted: 1 + 2 = 3 lines.
        user.setCollectOtherBook(true);
        user.setRepeatBook(true);
        type(activity, HELD);
        type(activity, "9787536692930");
        assertEquals(3, lines().size());

        // A default count of 0 blocks the scanner. A toast appears and no activity is started.
        app.setDefaultCollectNum(0);
        click(activity, R.id.scan_ig);
        assertEquals("当前设置采集数少于1，请先行设置默认采集值!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
