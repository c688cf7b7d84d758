/*
 * Checks the new-book screen. On opening, it fetches pictures from the server, fills in name,
 * publisher and price, stores three PicInfo rows and lists them above a footer. Each row can
 * collect its book into an unsent order line with its own count. A book already on an unsent line
 * shows as collected, with that line's quantity.
 */
package com.drarivel.bookbuyer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.drarivel.bookbuyer.Bean.OrderTemp;
import com.drarivel.bookbuyer.Bean.PicInfo;
import com.drarivel.bookbuyer.db.OrderTempDao;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class NewBookActivityTest extends ScreenTestBase {

    @Test
    public void picturesAreEnrichedStoredAndCollected() throws Exception {
        logIn("K001", "1001", "123456", 2, 1);
        OrderTempDao lines = app.getDaoSession().getOrderTempDao();
        // An unsent line for S0005 with quantity 5 already exists, so that book's row must show as
        // collected with 5.
        OrderTemp ordered = new OrderTemp("o", null, "K001", "1001", "9787208061644", 5, 0, "2026-12-16T10:00");
        ordered.setSapcode("S0005");
        lines.insert(ordered);
        NewBookActivity activity = Robolectric.buildActivity(NewBookActivity.class).setup().get();
        // Both waits are needed: storing the pictures and refreshing the list happen separately on
        // the main looper.
        await(() -> app.getDaoSession().getPicInfoDao().count() == 3);
        await(() -> activity.new_book_listview.getCount() == 3 + 1);
        PicInfo santi = app.getDaoSession().getPicInfoDao().load("S0004");
        assertEquals("三体", santi.getSpname());
        assertEquals("重庆出版社", santi.getCbsname());
        assertEquals(23.0, santi.getPrice(), 0);

        View first = row(activity.new_book_listview, 0);
        assertEquals("三体", ((TextView) first.findViewById(R.id.book_name_tv)).getText().toString());
        // Reducing from the row's starting count hits the lower bound and only shows the refusal
        // toast.
        first.findViewById(R.id.new_reduce_btn).performClick();
        assertEquals("不能再减了", ShadowToast.getTextOfLatestToast());
        EditText count = first.findViewById(R.id.new_default_num_ed);
        count.setText("");
        first.findViewById(R.id.new_increase_btn).performClick();
        Button collect = first.findViewById(R.id.new_comfirm_btn);
        assertEquals("采集", collect.getText().toString());
        // With the field emptied again, collecting stores quantity 2, which equals the default
        // count set by logIn.
        count.setText("");
        collect.performClick();
        // The line is found by the picture's code, and its name and ISBN are copied from the
        // picture.
        OrderTemp line = lines.queryBuilder().where(OrderTempDao.Properties.Sapcode.eq("S0004")).unique();
        assertEquals(2, line.getCpqty());
        assertEquals("三体", line.getSm());
        assertEquals("9787536692930", line.getIsbn());
        // After collecting, the button is relabelled and disabled, so the same row cannot add a
        // second line.
        assertEquals("已采集", collect.getText().toString());
        assertFalse(collect.isEnabled());

        View already = row(activity.new_book_listview, 1);
        assertEquals("已采集", ((Button) already.findViewById(R.id.new_comfirm_btn)).getText().toString());
        assertEquals("5", ((TextView) already.findViewById(R.id.cj_num_tv)).getText().toString());
    }
}
