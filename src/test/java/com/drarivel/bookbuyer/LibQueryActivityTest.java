/*
 * Checks the holdings query screen. The customer's records are shown twenty at a time, and a
 * footer row loads the rest. An ISBN from the text field, the keyboard search action or the
 * scanner filters the list to matching records, and an empty query brings back the first page.
 */
package com.drarivel.bookbuyer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.ListAdapter;

import com.drarivel.bookbuyer.Bean.LibraryRecord;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LibQueryActivityTest extends ScreenTestBase {

    /**
     * The adapter holds one extra row, the load-more footer, so the real rows are the count minus
     * one.
     */
    private static int rows(ListAdapter adapter) {
        return adapter.getCount() - 1;
    }

    @Test
    public void pagesTheCustomersHoldingsAndFiltersByIsbn() {
        logIn("K001", "1001", "123456", 2, 1);
        for (int i = 0; i < 25; i++) {
            // This loop inserts 25 records for K001 with ISBNs ending 10 to 34, one more page than
            // the twenty shown first.
            app.getDaoSession().getLibraryRecordDao().insert(new LibraryRecord("K001", "97870000000" + (10 + i), 20, 1));
        }
        // This is another customer's record with the same ISBN as the first one. It must never
        // appear, so the screen has to filter by customer.
        app.getDaoSession().getLibraryRecordDao().insert(new LibraryRecord("K002", "9787000000010", 20, 1));
        LibQueryActivity activity = Robolectric.buildActivity(LibQueryActivity.class).setup().get();
        ListAdapter adapter = activity.libary_query_listview.getAdapter();
        assertEquals(20, rows(adapter));

        // Clicking the footer adds the remaining 5 records, giving 25.
        adapter.getView(adapter.getCount() - 1, null, activity.libary_query_listview).performClick();
        assertEquals(25, rows(activity.libary_query_listview.getAdapter()));

        activity.isbn_et.setText("9787000000012");
        click(activity, R.id.check_isbn_btn);
        assertEquals(1, rows(activity.libary_query_listview.getAdapter()));
        assertEquals("9787000000012", ((LibraryRecord) activity.libary_query_listview.getItemAtPosition(0)).getIsbn());

        // An empty search sent through the keyboard action resets the list to the first page of
        // 20.
        activity.isbn_et.setText("");
        activity.isbn_et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(20, rows(activity.libary_query_listview.getAdapter()));

        click(activity, R.id.scan_ig);
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), 200,
                new Intent().putExtra("codedContent", "9787000000030"));
        assertEquals("9787000000030", activity.isbn_et.getText().toString());
        assertEquals(1, rows(activity.libary_query_listview.getAdapter()));
    }
}
