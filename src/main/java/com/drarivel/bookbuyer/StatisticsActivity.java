/*
 * Screen that compares, for each order number dh, the current customer's locally stored counts
 * with the server's figures. initData first groups flag-1 ORDER_TEMP rows in SQLite into
 * statisticsNumList and the local totals, and shows those totals. When offline it stops there with
 * zero server totals; otherwise it asks the server through NetCall. On success, showData sums the
 * server list, copies local counts onto server rows with the same dh, appends orders found only
 * locally, and hands the merged list to notifyList. notifyList builds the ListView adapter once
 * and refreshes it on any later call.
 */
package com.drarivel.bookbuyer;

import android.database.Cursor;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.drarivel.bookbuyer.Bean.StatisticsNum;
import com.drarivel.bookbuyer.adapter.ListSimpleAdapter;
import com.drarivel.bookbuyer.db.OrderTempDao;
import com.drarivel.bookbuyer.httpTransport.NetCall;
import com.drarivel.bookbuyer.utils.SystemUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;

public class StatisticsActivity extends BaseActivity {
    /**
     * Per-dh rows built from the SQLite query; this is the list shown when offline.
     */
    private List<StatisticsNum> statisticsNumList = new ArrayList<>();
    /**
     * Starts empty and is replaced by the server's list on success. showData then merges local
     * rows into it, so it is the list displayed when online.
     */
    private List<StatisticsNum> remoteStatisticsNumList = new ArrayList<>();

    @BindView(R.id.menu_header)
    TextView menu_header;

    @BindView(R.id.sta_listview)
    ListView sta_listview;
    @BindView(R.id.sta_ryno_tv)
    TextView sta_ryno_tv;
    @BindView(R.id.sta_date_tv)
    TextView sta_date_tv;
    @BindView(R.id.sta_khno_tv)
    TextView sta_khno_tv;
    private OrderTempDao orderTempDao;
    @BindView(R.id.total_local_sl_tv)
    TextView total_local_sl_tv;
    @BindView(R.id.total_server_sl_tv)
    TextView total_server_sl_tv;
    @BindView(R.id.total_local_pz_tv)
    TextView total_local_pz_tv;
    @BindView(R.id.total_server_pz_tv)
    TextView total_server_pz_tv;

    /**
     * Sl totals sum cpqty copies and Pz totals count ISBN rows. The local pair comes from SQLite
     * and the server pair from remoteStatisticsNumList.
     */
    private   int totalLocalSl=0;
    private   int totalLocalPz=0;
    private   int totalserverSl=0;
    private   int totalserverPz=0;

    private boolean dhFound=false;

    @Override
    public int getLayoutId() {
        return R.layout.statistics;
    }

    @Override
    public void initData() {
        menu_header.setText("客户汇总查询");
        // Appends the value to whatever prefix the label already holds from the layout; the khno
        // label below works the same way.
        sta_ryno_tv.setText(sta_ryno_tv.getText().toString()+app.getCurrentUser().getRyno());
        // Shows the current time as month-day hour:minute, for example 03-07 14:05.
        sta_date_tv.setText(new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date()));
        sta_khno_tv.setText(sta_khno_tv.getText().toString()+app.getCurrentUser().getKhno());
        orderTempDao=app.getDaoSession().getOrderTempDao();
        orderTempDao.queryBuilder().list();
        Cursor cursor = null;
        try {
            // Groups this customer's flag-1 rows by dh: column 0 counts ISBNs, column 1 sums
            // cpqty, and columns 2 and 3 carry ryno and dh. For an order A with two rows of 3 and
            // 2 copies, this gives sapcodeNum 2 and cpqtyNum 5.
            cursor = this.app.getDaoSession().getDatabase().rawQuery("select count(isbn) as sapcodeNum,sum(cpqty) as cpqtyNum,ryno,dh  from ORDER_TEMP where khno=? and flag = 1 group by dh",
                    new String[]{app.getCurrentUser().getKhno()});
            while (cursor.moveToNext()) {  //依次遍历
                // Values arrive as strings and are parsed with Integer.valueOf. A non-numeric
                // value throws, which ends the loop; the catch below keeps the rows and totals
                // gathered so far.
                statisticsNumList.add(new StatisticsNum(0,0,Integer.valueOf(cursor.getString(2)),Integer.valueOf(cursor.getString(0)),Integer.valueOf(cursor.getString(1)),cursor.getString(3)));
                // In the example above, order A adds 5 to totalLocalSl and 2 to totalLocalPz.
                totalLocalSl+=Integer.valueOf(cursor.getString(1));
                totalLocalPz+=Integer.valueOf(cursor.getString(0));
            }
        } catch (Exception e) {
            // 查询异常时保留已统计的数据
        } finally {
            // Closing in finally releases the cursor whether the loop finished or threw.
            if (cursor != null) {
                cursor.close();
            }
        }
        // Local totals are written before any network work, so they show even if the server call
        // fails.
        total_local_sl_tv.setText(total_local_sl_tv.getText().toString()+totalLocalSl);
        total_local_pz_tv.setText(total_local_pz_tv.getText().toString()+totalLocalPz);

        // Offline path: server totals show 0 and the list holds local rows only; returning here
        // skips the NetCall entirely.
        if(!isNetworkConnected()){
            total_server_sl_tv.setText(total_server_sl_tv.getText().toString()+0);
            total_server_pz_tv.setText(total_server_pz_tv.getText().toString()+0);

            notifyList(statisticsNumList);
            return;
        }

        // The anonymous NetCall is created but not kept; its overrides supply the request and
        // handle each outcome.
        new NetCall<List<StatisticsNum>>(){

            @Override
            public Call<List<StatisticsNum>> getDataFromNet() {
                // statistics() returns Object, which is cast here to the retrofit Call for a list
                // of StatisticsNum.
                return (Call<List<StatisticsNum>>) new StatisticsNum().statistics(app.getCurrentUser().getKhno());
            }
            @Override
            public void CallBackProcess(Object object) {
                // Replaces the initially empty list before showData merges local rows into it.
                remoteStatisticsNumList = (List<StatisticsNum>)object;
                showData();//读取并渲染到界面
            }

            @Override
            public void FailProcess(Object call, Throwable t){
                // Both failure paths only show a message; server totals are not written and
                // notifyList is never called.
                SystemUtils.msg( StatisticsActivity.this,"获取数据失败，请检查网络及配置重试!");
            }

            @Override
            public void CallBackProcessOnViewException(Exception e) {
                SystemUtils.msg(StatisticsActivity.this, "获取数据失败，请检查网络及配置重试!");
            }
        };


    }


    /**
     * Relies on initData having filled statisticsNumList first, since local rows are merged into
     * the server list here.
     */
    public void showData(){
        dhFound=false;
        // Server totals are summed before any local-only rows are appended, so those rows add
        // nothing to them.
        for( StatisticsNum remoteSta:remoteStatisticsNumList){//先初始化remotelist
            totalserverSl += remoteSta.getCpqtyNum();
            totalserverPz += remoteSta.getSapcodeNum();
        }

        for( StatisticsNum sta:statisticsNumList) {//查询出来的localList
            dhFound=false;

            // Example: the server has order A with 5 copies and 2 ISBNs, and local has A and B. A
            // gets the local figures copied onto it; B finds no match and is appended.
            for( StatisticsNum remoteSta:remoteStatisticsNumList){

                if (remoteSta.getDh().equals(sta.getDh())) {
                    dhFound = true;
                    remoteSta.setLocalCpqtyNum(sta.getLocalCpqtyNum());
                    remoteSta.setLocalSapcodeNum(sta.getLocalSapcodeNum());
                    remoteSta.setDh(sta.getDh());
                }
            }

            // The append happens after the inner loop ends, so that iteration over
            // remoteStatisticsNumList is not disturbed, and orders found only locally still appear
            // in the list.
            if (!dhFound) {
                             remoteStatisticsNumList.add(new StatisticsNum(0,0,sta.getRyno(),sta.getLocalSapcodeNum(),sta.getLocalCpqtyNum(),sta.getDh()));
            }

        }
        // Appends the sums to the label prefixes, the same way initData does for the local totals.
        total_server_sl_tv.setText(total_server_sl_tv.getText().toString()+totalserverSl);
        total_server_pz_tv.setText(total_server_pz_tv.getText().toString()+totalserverPz);

        notifyList(remoteStatisticsNumList);
    }


    private ListSimpleAdapter listAdapter;

    /**
     * Bound to the back_header view by StatisticsActivity_ViewBinding.
     */
    @OnClick(R.id.back_header)
    public void back() {
        onBackPressed();
    }
    /**
     * The parameter shadows the field of the same name, and the adapter shows whichever list is
     * passed. The first call creates the adapter and attaches it; later calls swap the data and
     * refresh without creating a new one.
     */
    public void notifyList(List<StatisticsNum> statisticsNumList) {
        if (listAdapter == null) {
            listAdapter =
                    new ListSimpleAdapter<StatisticsNum>(statisticsNumList, StatisticsActivity.this, R.layout.statistics_list_item) {

                        @Override
                        public CustomInflater getInflater() {
                            // Row holder: setCustomInflaterFindViewById caches the row's views,
                            // then setTextValueAndTagMethod fills them for each item.
                            CustomInflater<StatisticsNum> inflater = new CustomInflater<StatisticsNum>() {
                                public TextView sta_ryno_tv;
                                public TextView sta_server_sl_tv;
                                public TextView sta_local_sl_tv;
                                public TextView sta_local_pz_tv;
                                public TextView sta_server_pz_tv;
                                public TextView sta_dh_tv;
                                public LinearLayout sta_list_ll;

                                @Override
                                public void setCustomInflaterFindViewById(View convertView) {
                                    sta_ryno_tv = convertView.findViewById(R.id.sta_ryno_tv);
                                    sta_local_sl_tv = convertView.findViewById(R.id.sta_local_sl_tv);
                                    sta_server_sl_tv = convertView.findViewById(R.id.sta_server_sl_tv);
                                    sta_local_pz_tv = convertView.findViewById(R.id.sta_local_pz_tv);
                                    sta_server_pz_tv = convertView.findViewById(R.id.sta_server_pz_tv);
                                    sta_dh_tv = convertView.findViewById(R.id.sta_dh_tv);
                                    sta_list_ll = convertView.findViewById(R.id.sta_list_ll);
                                }

                                @Override
                                public void setTextValueAndTagMethod(StatisticsNum lineData) {
                                    // Concatenating with an empty string turns the numeric value
                                    // into text for setText.
                                    sta_ryno_tv.setText(lineData.getRyno() + "");
                                    sta_local_sl_tv.setText(lineData.getLocalCpqtyNum() + "");
                                    sta_server_sl_tv.setText(lineData.getCpqtyNum() + "");

                                    sta_local_pz_tv.setText(lineData.getLocalSapcodeNum() + "");
                                    sta_server_pz_tv.setText(lineData.getSapcodeNum() + "");

                                    sta_dh_tv.setText(lineData.getDh());
                                    // Stores the row's StatisticsNum on its layout so the row data
                                    // can be read back from the view.
                                    sta_list_ll.setTag(lineData);
                                }

                            };
                            return inflater;
                        }

                    };
            sta_listview.setAdapter(listAdapter);
        }else{
            listAdapter.setData(statisticsNumList);
            listAdapter.notifyDataSetChanged();
        }
    }
}
