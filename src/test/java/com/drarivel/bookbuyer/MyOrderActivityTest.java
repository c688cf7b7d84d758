/*
 * Checks the order history screen, which groups uploaded lines (flag 1) by order number. Each row
 * shows the date, the weekday, the number of distinct ISBNs and the total volumes. The tests also
 * cover the header total, the detail dialog, ISBN search, and paging twenty orders at a time
 * behind a load-more footer.
 */
package com.drarivel.bookbuyer;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.drarivel.bookbuyer.Bean.OrderTemp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.HashSet;
import java.util.Set;

public class MyOrderActivityTest extends ScreenTestBase {

    private void uploaded(String id, String dh, String isbn, int cpqty, String createtime) {
        // Every line this helper inserts belongs to K001 and staff 1001 and has flag 1.
        app.getDaoSession().getOrderTempDao().insert(new OrderTemp(id, dh, "K001", "1001", isbn, cpqty, 1, createtime));
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void ordersAreGroupedWithDateWeekdayVarietiesAndVolumes() {
        logIn("K001", "1001", "123456", 2, 1);
        // Trace for the first order: a1 and a2 share one ISBN and a3 has another, giving 2
        // varieties and 2 + 3 + 1 = 6 volumes.
        uploaded("a1", "20261215093000001001", "9787536692930", 2, "2026-12-15T09:30");
        uploaded("a2", "20261215093000001001", "9787536692930", 3, "2026-12-15T09:30");
        uploaded("a3", "20261215093000001001", "9787208061644", 1, "2026-12-15T09:30");
        uploaded("b1", "20261216101500001001", "9787506365437", 4, "2026-12-16T10:15");
        // This is an unsent line with b1's ISBN. Its 9 volumes must not appear anywhere, and it
        // adds no order, so the total stays 2.
        app.getDaoSession().getOrderTempDao().insert(new OrderTemp("c1", null, "K001", "1001", "9787506365437", 9, 0, "2026-12-16T10:15"));
        MyOrderActivity activity = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        assertEquals("订单总数： 2", activity.total_dh_tv.getText().toString());
        View first = row(activity.my_order_listview, 0);
        assertEquals("日期 2026-12-15 09:30", text(first, R.id.date_tv));
        // The weekday comes from the lines' creation time, not from the order number.
        assertEquals("星期二", text(first, R.id.week_tv));
        assertEquals("总品种数 2种", text(first, R.id.total_variety_tv));
        assertEquals("总册数 6册", text(first, R.id.total_quantity_tv));
        View second = row(activity.my_order_listview, 1);
        assertEquals("星期三", text(second, R.id.week_tv));
        assertEquals("总品种数 1种", text(second, R.id.total_variety_tv));
        assertEquals("总册数 4册", text(second, R.id.total_quantity_tv));

        activity.my_order_listview.performItemClick(first, 0, 0);
        AlertDialog lines = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // The dialog lists the order's three lines plus one more row.
        assertEquals(3 + 1, lines.getListView().getAdapter().getCount());

        // Searching for b1's ISBN leaves only the order containing it. The unsent c1 line is
        // ignored.
        activity.isbn_et.setText("9787506365437");
        click(activity, R.id.find_isbn_btn);
        assertEquals("订单总数： 1", activity.total_dh_tv.getText().toString());
        assertEquals("总册数 4册", text(row(activity.my_order_listview, 0), R.id.total_quantity_tv));
    }

    @Test
    public void loadMoreGivesTheOrdersAfterTheFirstTwentyAndASearchStartsAgain() {
        logIn("K001", "1001", "123456", 2, 1);
        for (int i = 0; i < 21; i++) {
            // Each order number embeds 10 + i, so all 21 are distinct. i % 10 == 0 (i = 0, 10, 20)
            // gives the first ISBN, so 3 orders match the search below.
            uploaded("o" + i, "202612160930" + (10 + i) + "1001", i % 10 == 0 ? "9787536692930" : "9787208061644", 1, "2026-12-16T09:30");
        }
        MyOrderActivity activity = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        ListAdapter adapter = activity.my_order_listview.getAdapter();
        assertEquals(20, adapter.getCount() - 1);
        assertEquals("订单总数： 21", activity.total_dh_tv.getText().toString());

        // The footer loads the 21st order. Collecting the order numbers into a set checks that no
        // order repeats across the two pages.
        adapter.getView(adapter.getCount() - 1, null, activity.my_order_listview).performClick();
        Set<String> orders = new HashSet<>();
        for (int i = 0; i < activity.my_order_listview.getAdapter().getCount() - 1; i++) {
            orders.add(((OrderTemp) activity.my_order_listview.getItemAtPosition(i)).getDh());
        }
        assertEquals(21, activity.my_order_listview.getAdapter().getCount() - 1);
        assertEquals(21, orders.size());

        activity.isbn_et.setText("9787536692930");
        // The search starts over from the first page and finds the 3 matching orders.
        click(activity, R.id.find_isbn_btn);
        assertEquals(3, activity.my_order_listview.getAdapter().getCount() - 1);
        assertEquals("订单总数： 3", activity.total_dh_tv.getText().toString());
    }
}
