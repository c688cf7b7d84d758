/*
 * Paged list of the current customer's LibraryRecord rows, built on BaseListActivity and an
 * XListView. getData passes the code in isbn_et to getQuery, or no code filter when the field is
 * empty, and hands at most 20 rows from the given offset to setData. The enter key, the query
 * button and every return from the scanner reset start to 0 and reload. A scanned code is first
 * written into isbn_et, so it becomes the filter.
 */
package com.drarivel.bookbuyer;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnEditorAction;

import com.drarivel.bookbuyer.Bean.LibraryRecord;
import com.drarivel.bookbuyer.XListView.XListView;
import com.drarivel.bookbuyer.adapter.ListSimpleAdapter;
import com.drarivel.bookbuyer.db.LibraryRecordDao;
import com.drarivel.bookbuyer.scanzxing.android.CaptureActivity;
import com.drarivel.bookbuyer.utils.StringUtils;

import java.util.List;

/**
 * @Suject: 馆藏查询，展示当前客户的馆藏记录
 * @Function: 可以通过书号进行查询
 */
public class LibQueryActivity extends BaseListActivity<LibraryRecord> {

    @BindView(R.id.menu_header)
    TextView menu_header;
    @BindView(R.id.isbn_et)
    EditText isbn_et;
    @BindView(R.id.libary_query_listview)
    XListView libary_query_listview;

    private LibraryRecordDao lrDao;
    /**
     * Stops a second scanner from opening while one is pending; onActivityResult clears it.
     */
    boolean isOpen = false;

    @Override
    public int getLayoutId() {
        return R.layout.libary_query;
    }

    @Override
    public void initListData() {
        // The DAO must be set before getData, because getQuery uses it.
        lrDao = app.getDaoSession().getLibraryRecordDao();
        // 从start开始查20个
        start = 0;
        getData(start);
        menu_header.setText("馆藏查询");
    }

    @Override
    public XListView getXListView() {
        return libary_query_listview;

    }

    @Override
    public ListSimpleAdapter getListSimpleAdapter(List<LibraryRecord> list) {
        return new ListSimpleAdapter<LibraryRecord>(list, this,
                R.layout.lib_query_item) {

            @Override
            public CustomInflater getInflater() {

                return new CustomInflater<LibraryRecord>() {

                    public TextView lq_isbn;
                    public TextView lq_gcqty;
                    public LinearLayout dr_item_list_row;

                    @Override
                    public void setCustomInflaterFindViewById(View v) {
                        lq_gcqty = v.findViewById(R.id.lq_gcqty);
                        lq_isbn = v.findViewById(R.id.lq_isbn);
                        dr_item_list_row = v
                                .findViewById(R.id.dr_item_list_row);
                    }

                    @Override
                    public void setTextValueAndTagMethod(
                            LibraryRecord lineData) {
                        lq_isbn.setText(lineData.getIsbn());
                        // The quantity gets the 册 suffix; for example, gcqty 3 shows as 3册.
                        lq_gcqty.setText(lineData.getGcqty() + "册");
                        dr_item_list_row.setTag(lineData);
                    }
                };
            }
        };
    }

    @Override
    public void setOnItemClickListener(AdapterView<?> parent, View view,
                                       int position, long id) {
    }

    @Override
    public void getCount(boolean refresh) {
    }

    @Override
    public void setRefreshData() {
    }

    @Override
    public void setOnResumeData() {
    }

    @Override
    public void getData(int start) {
        // An empty field passes null, which getQuery treats as no code filter.
        List<LibraryRecord> list = getQuery(start,
                StringUtils.isEmpty(isbn_et.getText().toString()) ? null
                        : isbn_et.getText().toString());
        setData(list);
    }

    /**
     * 返回首页
     */
    @OnClick(R.id.back_header)
    public void backToHeader(View view) {
        onBackPressed();
    }

    /**
     * isbn回车查询
     */
    @OnEditorAction(R.id.isbn_et)
    public boolean queryisbn(TextView v, int actionId, KeyEvent event) {
        start = 0;
        getData(start);
        // Returning false leaves the editor action unconsumed.
        return false;
    }

    /**
     * isbn点击查询
     */
    @OnClick(R.id.check_isbn_btn)
    public void queryIsbnbtn() {
        start = 0;
        getData(start);
    }

    @Override
    protected void onActivityResult(final int requestCode,
                                    final int resultCode, final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        if (requestCode == 100 && resultCode == 200) {
            String code = intent.getStringExtra("codedContent");
            isbn_et.setText(code);
        }
        // The reload runs after any result, a cancelled scan included, so the list always follows
        // the current field.
        start = 0;
        getData(start);
        isOpen = false;
    }

    // 查询、一次查询最大为20条
    private List<LibraryRecord> getQuery(int start, String isbn) {
        // Both branches filter on the current user's Khno, and the second also needs an exact code
        // match; start 20, for example, returns the 21st to 40th rows.
        if (isbn == null) {
            return lrDao
                    .queryBuilder()
                    .where(LibraryRecordDao.Properties.Khno.eq(app.getCurrentUser().getKhno()))
                    .offset(start).limit(20).list();
        } else {
            return lrDao
                    .queryBuilder()
                    .where(LibraryRecordDao.Properties.Khno.eq(app.getCurrentUser().getKhno()),
                            LibraryRecordDao.Properties.Isbn.eq(isbn)).offset(start)
                    .limit(20).list();
        }
    }

    @OnClick(R.id.scan_ig)
    public void scan() {
        if (!isOpen) {
            isOpen = true;
            Intent i = new Intent(LibQueryActivity.this,
                    CaptureActivity.class);
            startActivityForResult(i,
                    100);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Either volume key starts the scanner and consumes the event, so the system volume stays
        // unchanged.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            scan();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            scan();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Key-up for the volume keys is consumed as well, matching onKeyDown.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            return true;
        } else {
            return super.onKeyUp(keyCode, event);
        }
    }
}
