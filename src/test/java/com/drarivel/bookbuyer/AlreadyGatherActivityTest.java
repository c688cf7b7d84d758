/*
 * Drives AlreadyGatherActivity under Robolectric with helpers from ScreenTestBase. Each test logs
 * in, stores order lines whose ids are their ISBNs, opens the screen, then taps its views and
 * checks both the screen and the greenDAO tables. Matching and uploading finish off the test
 * thread, so each is followed by a wait on the button label or on the latest message.
 */
package com.drarivel.bookbuyer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.drarivel.bookbuyer.Bean.BookGoods;
import com.drarivel.bookbuyer.Bean.OrderTemp;
import com.drarivel.bookbuyer.db.OrderTempDao;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class AlreadyGatherActivityTest extends ScreenTestBase {
    /**
     * Named for the match outcome the tests expect: two editions, one edition, or none.
     */
    private static final String TWO_EDITIONS = "9787020002207";
    private static final String ONE_EDITION = "9787536692930";
    private static final String UNKNOWN = "9780000000002";

    private OrderTempDao lines;

    private AlreadyGatherActivity openWith(String... isbns) {
        logIn("K001", "1001", "123456", 2, 1);
        lines = app.getDaoSession().getOrderTempDao();
        for (String isbn : isbns) {
            // The first argument becomes the id, so load(isbn) finds each line later.
            lines.insert(new OrderTemp(isbn, null, "K001", "1001", isbn, 1, 0, "2026-12-16T10:00"));
        }
        // setup takes the activity through create, start and resume, so the loading in onResume
        // has run.
        return Robolectric.buildActivity(AlreadyGatherActivity.class).setup().get();
    }

    /** Deleted rows stay in greenDAO's identity scope, so ask the table. */
    private boolean stored(String id) {
        // A count of 1 means the row is still in the table.
        return lines.queryBuilder().where(OrderTempDao.Properties.Id.eq(id)).count() == 1;
    }

    private void match(AlreadyGatherActivity activity) throws InterruptedException {
        // The button reads 匹配书名 before matching and 生成订单 after, so its label shows the screen's
        // state.
        assertEquals("匹配书名", activity.ag_create_order.getText().toString());
        click(activity, R.id.ag_create_order);
        await(() -> "生成订单".equals(activity.ag_create_order.getText().toString()));
    }

    private void upload(AlreadyGatherActivity activity, String message) throws InterruptedException {
        click(activity, R.id.ag_create_order);
        // Uploading asks first, and confirm accepts the dialog.
        confirm();
        await(() -> message.equals(latestMsg()));
    }

    @Test
    public void matchGivesTheThreeStatesAndTheEditionChoiceIsKept() throws Exception {
        AlreadyGatherActivity activity = openWith(TWO_EDITIONS, ONE_EDITION, UNKNOWN);
        match(activity);
        // hadCompareName 2 marks a line with no match, and 1 marks a matched one.
        assertEquals(2, lines.load(UNKNOWN).getHadCompareName());
        OrderTemp one = lines.load(ONE_EDITION);
        assertEquals(1, one.getHadCompareName());
        assertEquals("三体", one.getSm());
        assertEquals(0, one.getPzflag());
        OrderTemp two = lines.load(TWO_EDITIONS);
        assertEquals(1, two.getHadCompareName());
        // pzflag 1 marks a line with more than one edition to choose from.
        assertEquals(1, two.getPzflag());
        assertEquals(2, app.getDaoSession().getBookGoodsDao().count());
        assertEquals("已匹配", ((TextView) row(activity.listView, 1).findViewById(R.id.ar_pipei)).getText().toString());
        assertEquals("无法匹配", ((TextView) row(activity.listView, 2).findViewById(R.id.ar_pipei)).getText().toString());

        View books = row(activity.listView, 0).findViewById(R.id.ar_books_btn);
        assertEquals(View.VISIBLE, books.getVisibility());
        books.performClick();
        AlertDialog choice = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // Picking item 2 of the choice dialog stores that edition's sapcode and marks the line as
        // chosen.
        shadowOf(choice.getListView()).performItemClick(2);
        assertEquals("S0002", lines.load(TWO_EDITIONS).getSapcode());
        assertTrue(lines.load(TWO_EDITIONS).getIfChecked());
    }

    @Test
    public void quantityAndDeletions() {
        AlreadyGatherActivity activity = openWith(TWO_EDITIONS, ONE_EDITION, UNKNOWN);
        View first = row(activity.listView, 0);
        first.findViewById(R.id.ar_increase_btn).performClick();
        assertEquals(2, lines.load(TWO_EDITIONS).getCpqty());
        ((EditText) first.findViewById(R.id.ar_default_num)).setText("");
        // Reducing after the field was emptied still works, and the stored quantity ends at 1.
        first.findViewById(R.id.ar_reduce_btn).performClick();
        assertEquals(1, lines.load(TWO_EDITIONS).getCpqty());
        // Reducing at 1 asks to delete the line instead.
        first.findViewById(R.id.ar_reduce_btn).performClick();
        confirm();
        assertFalse(stored(TWO_EDITIONS));
        assertEquals(2, activity.listView.getCount());

        // A long press on the row that is now first asks to delete that line.
        activity.listView.getOnItemLongClickListener().onItemLongClick(activity.listView, row(activity.listView, 0), 0, 0);
        confirm();
        assertFalse(stored(ONE_EDITION));

        // A line stored under "1002" instead of "1001", together with its candidate book, must
        // survive ag_delete, which clears only the logged-in user's lines.
        lines.insert(new OrderTemp("other", null, "K001", "1002", TWO_EDITIONS, 1, 0, "2026-12-16T10:00"));
        app.getDaoSession().getBookGoodsDao().insert(new BookGoods(null, "other", "围城", TWO_EDITIONS, "S0001", 39, "人民文学出版社", null, null, null));
        click(activity, R.id.ag_delete);
        confirm();
        assertEquals(1, lines.count());
        assertEquals(1, app.getDaoSession().getBookGoodsDao().count());
        assertEquals(0, activity.listView.getCount());
    }

    @Test
    public void partialUploadFlagsOnlyTheStoredIds() throws Exception {
        AlreadyGatherActivity activity = openWith(ONE_EDITION, UNKNOWN);
        match(activity);
        // Only the matched line is saved. The unmatched one lacks a variety code, so it is
        // reported, keeps flag 0 and stays listed.
        upload(activity, "有1条订单缺少品种编号，未保存");
        assertEquals(1, lines.load(ONE_EDITION).getFlag());
        assertEquals(0, lines.load(UNKNOWN).getFlag());
        // The order number starts with the date digits of the upload.
        assertTrue(lines.load(ONE_EDITION).getDh().startsWith(new SimpleDateFormat("yyyyMMdd").format(new Date())));
        assertEquals(1, activity.listView.getCount());

        // A second upload skips the same line again.
        upload(activity, "有1条订单缺少品种编号，未保存");
        assertEquals(0, lines.load(UNKNOWN).getFlag());
    }

    @Test
    public void fullUploadFlagsEveryLineAndDropsTheCandidates() throws Exception {
        AlreadyGatherActivity activity = openWith(ONE_EDITION, TWO_EDITIONS);
        match(activity);
        upload(activity, "订单提交成功");
        assertEquals(1, lines.load(ONE_EDITION).getFlag());
        assertEquals(1, lines.load(TWO_EDITIONS).getFlag());
        // After a full upload the candidate books are deleted and the list is empty.
        assertEquals(0, app.getDaoSession().getBookGoodsDao().count());
        assertEquals(0, activity.listView.getCount());
    }
}
