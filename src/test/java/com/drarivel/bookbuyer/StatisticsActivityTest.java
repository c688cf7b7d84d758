package com.drarivel.bookbuyer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import com.drarivel.bookbuyer.Bean.OrderTemp;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class StatisticsActivityTest extends ScreenTestBase {

    private static OrderTemp line(String id, String dh, int cpqty, String sapcode) {
        OrderTemp line = new OrderTemp(id, dh, "K001", "1001", "978" + id, cpqty, 1, "2026-12-16T10:00");
        line.setSapcode(sapcode);
        return line;
    }

    private static String cells(View row) {
        StringBuilder cells = new StringBuilder();
        for (int id : new int[]{R.id.sta_dh_tv, R.id.sta_local_pz_tv, R.id.sta_server_pz_tv, R.id.sta_local_sl_tv, R.id.sta_server_sl_tv}) {
            cells.append(((TextView) row.findViewById(id)).getText()).append(' ');
        }
        return cells.toString().trim();
    }

    private static String text(StatisticsActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void localCountsStandBesideTheServersWithTotals() throws Exception {
        logIn("K001", "1001", "123456", 2, 1);
        app.getDaoSession().getOrderTempDao().insertInTx(line("1", "D1", 2, "S1"), line("2", "D1", 3, "S2"), line("3", "D2", 1, "S3"));
        List<OrderTemp> sent = new ArrayList<>();
        sent.add(line("1", "D1", 2, "S1"));
        sent.add(line("2", "D1", 3, "S2"));
        sent.add(line("4", "D1", 4, "S4"));
        sent.add(line("5", "D3", 7, "S5"));
        ((Call<List<String>>) new OrderTemp().saveOrderTemp(sent)).execute();

        StatisticsActivity activity = Robolectric.buildActivity(StatisticsActivity.class).setup().get();
        await(() -> activity.sta_listview.getCount() == 3);
        assertEquals("D1 2 3 5 9", cells(row(activity.sta_listview, 0)));
        assertEquals("D3 0 1 0 7", cells(row(activity.sta_listview, 1)));
        assertEquals("D2 1 0 1 0", cells(row(activity.sta_listview, 2)));
        assertEquals("人员号：1001", text(activity, R.id.sta_ryno_tv));
        assertEquals("本地品种：3", text(activity, R.id.total_local_pz_tv));
        assertEquals("本地册数：6", text(activity, R.id.total_local_sl_tv));
        assertEquals("服务器品种：4", text(activity, R.id.total_server_pz_tv));
        assertEquals("服务器册数：16", text(activity, R.id.total_server_sl_tv));
    }

    @Test
    public void offlineShowsLocalCountsOnly() {
        logIn("K001", "1001", "123456", 2, 1);
        app.getDaoSession().getOrderTempDao().insertInTx(line("1", "D1", 2, "S1"), line("3", "D2", 1, "S3"));
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        StatisticsActivity activity = Robolectric.buildActivity(StatisticsActivity.class).setup().get();
        assertEquals(2, activity.sta_listview.getCount());
        assertEquals("D1 1 0 2 0", cells(row(activity.sta_listview, 0)));
        assertEquals("服务器册数：0", text(activity, R.id.total_server_sl_tv));
        assertEquals("本地册数：3", text(activity, R.id.total_local_sl_tv));
    }
}
