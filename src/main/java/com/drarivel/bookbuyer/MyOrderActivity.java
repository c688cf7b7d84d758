/*
 * Shows the current user's uploaded orders as a paged list and, on tap, a dialog with every line
 * of the chosen order. Rows in the OrderTemp table with Flag 1 and the user's khno and ryno are
 * grouped by Dh, so each group is one order. getQuery loads all groups, shows their total and
 * keeps 20 of them from start, optionally only orders containing the ISBN typed in isbn_et.
 * getDetailList then fills in each kept order's variety and volume totals with further queries
 * before setData hands the page to the list. The DAOs are set in initListData, which must run
 * before getData or query use them.
 */
package com.drarivel.bookbuyer;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnEditorAction;

import com.drarivel.bookbuyer.Bean.OrderTemp;
import com.drarivel.bookbuyer.XListView.XListView;
import com.drarivel.bookbuyer.adapter.ListSimpleAdapter;
import com.drarivel.bookbuyer.db.LibraryRecordDao;
import com.drarivel.bookbuyer.db.OrderTempDao;
import com.drarivel.bookbuyer.utils.StringUtils;

import java.util.List;

import org.greenrobot.greendao.query.WhereCondition;

/**
 * 我的订单
 */

public class MyOrderActivity extends BaseListActivity<OrderTemp> {

    @BindView(R.id.my_order_listview)
    XListView my_order_listview;
    @BindView(R.id.menu_header)
    TextView menu_header ;
    @BindView(R.id.total_dh_tv)
    TextView total_dh_tv ;
    @BindView(R.id.isbn_et)
    EditText isbn_et ;
    private ListSimpleAdapter listAdapter;
    private OrderTempDao orderTempDao;
    private LibraryRecordDao libraryRecordDao;

    @Override
    public int getLayoutId() {
        return R.layout.my_order;
    }

    @Override
    public void initListData() {
        menu_header.setText("已上传订单列表");
        orderTempDao = app.getDaoSession().getOrderTempDao();
        libraryRecordDao = app.getDaoSession().getLibraryRecordDao();
        start = 0 ;
        getData(start);
    }

    @Override
    public void getCount(boolean isOnKey) {

    }

    @Override
    public XListView getXListView() {
        return my_order_listview;
    }

    @Override
    public ListSimpleAdapter getListSimpleAdapter(List<OrderTemp> lists) {
        return new ListSimpleAdapter<OrderTemp>(lists, this, R.layout.my_order_list_item) {
            @Override
            public CustomInflater getInflater() {
                return new CustomInflater<OrderTemp>() {
                    public TextView date_tv ;
                    public TextView rname_tv ;
                    public TextView total_variety_tv ;
                    public TextView week_tv ;
                    public TextView total_quantity_tv ;
                    public LinearLayout my_order_list_ll ;

                    @Override
                    public void setCustomInflaterFindViewById(View convertView) {
                        date_tv = convertView.findViewById( R.id.date_tv ) ;
                        rname_tv = convertView.findViewById( R.id.rname_tv ) ;
                        total_variety_tv = convertView.findViewById( R.id.total_variety_tv ) ;
                        week_tv = convertView.findViewById( R.id.week_tv ) ;
                        total_quantity_tv = convertView.findViewById( R.id.total_quantity_tv ) ;
                        my_order_list_ll = convertView.findViewById( R.id.my_order_list_ll ) ;
                    }
                    @Override
                    public void setTextValueAndTagMethod(OrderTemp orderTemp) {
                        // Dh is read as a packed timestamp: characters 1–4, 5–6 and 7–8 are joined
                        // with dashes, and 9–10 and 11–12 with a colon. A Dh shorter than 12
                        // characters makes substring throw.
                        date_tv.setText( "日期 "+orderTemp.getDh().substring( 0, 4 ) + "-" + orderTemp.getDh().substring( 4, 6 ) + "-" + orderTemp.getDh().substring( 6, 8 ) + " " + orderTemp.getDh().substring( 8, 10 ) + ":" + orderTemp.getDh().substring( 10, 12 ) );
                        rname_tv.setText( "人员号 "+orderTemp.getRyno()) ;
                        // Only the first 10 characters of createtime are passed to dateToWeek.
                        week_tv.setText( StringUtils.dateToWeek( orderTemp.getCreatetime().substring( 0, 10 ) ) );
                        total_variety_tv.setText( "总品种数 "+orderTemp.getVarietyCount()+"种" );
                        total_quantity_tv.setText( "总册数 "+orderTemp.getVolums()+"册" );
                        // The row's OrderTemp is kept as the tag so the click handler can recover
                        // it from the row view.
                        my_order_list_ll.setTag( orderTemp );
                    }
                };
            }
        };
    }

    @Override
    public void setOnItemClickListener(AdapterView<?> parent, View view, int position, long id) {

        // The order comes from the row's tag rather than from position. Its Dh then selects every
        // Flag 1 line of that order for the dialog.
        LinearLayout my_order_list_ll = view.findViewById(R.id.my_order_list_ll);
        OrderTemp ot = (OrderTemp) my_order_list_ll.getTag();

        showOrderDetailDialog( orderTempDao.queryBuilder()
                .where( OrderTempDao.Properties.Flag.eq( 1 ),
                        OrderTempDao.Properties.Dh.eq( ot.getDh() )).list()) ;
    }

    @Override
    public void setRefreshData() {

    }

    @Override
    public void setOnResumeData() {

    }


    @OnClick(R.id.back_header)
    public void back(){
        onBackPressed();
    }

    @Override
    public void getData(int start) {
        // An empty search box becomes null, which getQuery treats as no ISBN filter.
        List<OrderTemp> lists = getQuery( start,StringUtils.isEmpty( isbn_et.getText().toString() ) ? null : isbn_et.getText().toString() );
        setData( lists );
    }

    @OnEditorAction(R.id.isbn_et)
    public boolean query(TextView v, int actionId, KeyEvent event){

        // A new search always restarts at the first page of 20.
        start = 0 ;
        List<OrderTemp> lists = getQuery( 0, StringUtils.isEmpty( isbn_et.getText().toString() ) ? null : isbn_et.getText().toString() );
        setData( lists );

        // Returning false leaves the editor action unconsumed, so the keyboard's default handling
        // still runs.
        return false;
    }


    @OnClick(R.id.find_isbn_btn)
    public void queryByIsbn(){

        // query ignores its arguments, so nulls and 0 are enough to rerun the search from the
        // button.
        query( null, 0, null);
    }

    private List<OrderTemp> getQuery(int start,String isbn) {
        if( StringUtils.isEmpty( isbn ) ) {
            // The raw condition is appended to the WHERE clause as "AND 1 GROUP BY" plus the Dh
            // column. The always-true 1 keeps the SQL valid, and the GROUP BY returns one row per
            // Dh, that is, one per order.
            List<OrderTemp> orderTemps = orderTempDao.queryBuilder().where( OrderTempDao.Properties.Flag.eq( 1 ),
                    OrderTempDao.Properties.Khno.eq( app.getCurrentUser().getKhno() ),
                    OrderTempDao.Properties.Ryno.eq( app.getCurrentUser().getRyno() ),
                    new WhereCondition.StringCondition("1 GROUP BY " + OrderTempDao.Properties.Dh.name )).list();

            // The total counts orders (groups), not lines; the page is the 20 orders from start.
            total_dh_tv.setText( "订单总数： " + orderTemps.size() );

            // All orders are loaded and paged in memory, and Math.min clamps both ends of the
            // page. With 45 orders, start 40 gives orders 40–44, while start 60 gives subList(45,
            // 45), an empty page rather than an exception.
            return getDetailList(orderTemps.subList( Math.min( start, orderTemps.size() ), Math.min( start + 20, orderTemps.size() ) ));
        }else{
            // Uses the same grouping with an extra ISBN match, so only orders containing that ISBN
            // are listed and counted.
            List<OrderTemp> orderTemps = orderTempDao.queryBuilder().where( OrderTempDao.Properties.Flag.eq( 1 ),
                    OrderTempDao.Properties.Khno.eq( app.getCurrentUser().getKhno() ),
                    OrderTempDao.Properties.Ryno.eq( app.getCurrentUser().getRyno() ),
                    OrderTempDao.Properties.Isbn.eq( isbn ),
                    new WhereCondition.StringCondition("1 GROUP BY " + OrderTempDao.Properties.Dh.name )).list();

            total_dh_tv.setText( "订单总数： " + orderTemps.size() );
            return getDetailList(orderTemps.subList( Math.min( start, orderTemps.size() ), Math.min( start + 20, orderTemps.size() ) ));
        }
    }

    /**
     * Sets varietyCount and volums on the given objects in place and returns the same list. Each
     * order costs two extra queries, so a full page of 20 runs 40.
     */
    public List<OrderTemp> getDetailList(List<OrderTemp> orderTemps){
        int count =0 ;
        for( OrderTemp ot : orderTemps ) {

            // Grouping the order's lines by Isbn yields one row per distinct ISBN, so the list
            // size is the number of varieties.
            ot.setVarietyCount(orderTempDao.queryBuilder().where(OrderTempDao.Properties.Flag.eq(1),
                    OrderTempDao.Properties.Dh.eq( ot.getDh() ),
                    new WhereCondition.StringCondition("1 GROUP BY " + OrderTempDao.Properties.Isbn.name )).list().size());

            // Volumes sum cpqty over all the order's lines: lines A×2, A×1 and B×3 give 2
            // varieties and 6 volumes.
            List<OrderTemp> ots1 = orderTempDao.queryBuilder().where( OrderTempDao.Properties.Flag.eq( 1 ), OrderTempDao.Properties.Dh.eq(ot.getDh() )).list() ;

            for( OrderTemp otp : ots1 ) {
                count+=otp.getCpqty() ;
            }

            ot.setVolums( count );
            // count is shared across loop passes, so it must be reset here, or each order would
            // include the previous orders' volumes.
            count = 0 ;
        }

        return orderTemps ;
    }

    private void showOrderDetailDialog(List<OrderTemp> ots){
        // The dialog rows reuse the detail item layout but restyle it: the top section is hidden,
        // the texts are black on gray, and gc_tv shows the shi drawable.
        ListSimpleAdapter<OrderTemp> dialogAdapter = new ListSimpleAdapter<OrderTemp>( ots, this, R.layout.my_order_list_detail_item ) {
            @Override
            public CustomInflater getInflater() {
                return new CustomInflater<OrderTemp>() {
                    private TextView book_name_tv ;
                    private RelativeLayout ar_gather_layout_rl ;
                    public TextView isbn_tv ;
                    public TextView is_gc_tv ;
                    private RelativeLayout ar_gather_layout_1;
                    public TextView cb_tv ;
                    public TextView cj_tv ;
                    public TextView gc_tv ;

                    @Override
                    public void setCustomInflaterFindViewById(View convertView) {
                        ar_gather_layout_rl = convertView.findViewById( R.id.ar_gather_layout_rl );
                        ar_gather_layout_1 = convertView.findViewById( R.id.ar_gather_layout_1 );
                        book_name_tv = convertView.findViewById( R.id.book_name_tv );
                        isbn_tv = convertView.findViewById( R.id.isbn_tv );
                        is_gc_tv = convertView.findViewById( R.id.is_gc_tv );
                        cb_tv = convertView.findViewById( R.id.cb_tv );
                        cj_tv = convertView.findViewById( R.id.cj_tv );
                        gc_tv = convertView.findViewById( R.id.gc_tv );
                    }
                    @Override
                    public void setTextValueAndTagMethod(OrderTemp o) {

                        ar_gather_layout_rl.setVisibility( View.GONE ) ;
                        isbn_tv.setTextColor( Color.BLACK );
                        book_name_tv.setTextColor( Color.BLACK );
                        ar_gather_layout_1.setBackgroundColor( MyOrderActivity.this.getResources().getColor( R.color.gray ) );
                        isbn_tv.setText( o.getIsbn() );
                        cj_tv.setGravity( Gravity.LEFT );
                        cj_tv.setText( "采集数: " + String.valueOf( o.getCpqty() ) );
                        gc_tv.setText("");
                        gc_tv.setBackgroundDrawable( MyOrderActivity.this.getResources().getDrawable( R.drawable.shi ) );
                        gc_tv.setGravity( Gravity.CENTER );
                        is_gc_tv.setText( "是否馆藏：" );
                        book_name_tv.setText( StringUtils.isEmpty( o.getSm() ) ? "暂无书名" : o.getSm() );

                        // gc_tv shows only when some LibraryRecord has the same ISBN. INVISIBLE
                        // rather than GONE keeps its space in the layout. This runs one query for
                        // each bound row.
                        gc_tv.setVisibility( StringUtils.isListEmpty( libraryRecordDao.queryBuilder().where( LibraryRecordDao.Properties.Isbn.eq( o.getIsbn() ) ).list() ) ? View.INVISIBLE : View.VISIBLE ) ;

                        // Null fields are concatenated as the text "null".
                        cb_tv.setText("   出版社: " + o.getCbsname() + "   定价: " + o.getPrice() + "元   出版年月: " + o.getBbny());

                    }
                };
            }
        } ;

        // The click listener is empty, so tapping a line does nothing beyond the list's own
        // selection and the dialog stays open.
        final AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setSingleChoiceItems( dialogAdapter,0, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).create() ;

        // A fresh copy of the item layout, with its default texts, is added as a non-selectable
        // header. create() has already built the list view, and the header goes in before show.
        RelativeLayout inflate = (RelativeLayout) View.inflate( this, R.layout.my_order_list_detail_item, null );

        alertDialog.getListView().addHeaderView( inflate, null, false ) ;

        alertDialog.show();
    }
}
