/*
 * Screen for collecting book codes into the local OrderTemp table. A code can be typed into
 * isbn_et and entered by button or keyboard action, or read from the CaptureActivity scanner,
 * which the scan icon or either volume key starts. Every path ends in createNewRecord, which
 * checks the code against the user's settings and the LibraryRecord and OrderTemp tables, inserts
 * a row, puts it at the head of initOrderTempList and redraws the list through notifyList. Each
 * row's buttons change its quantity, which setCqty writes back. The badge count is bumped per
 * insert and recomputed from the database in onResume.
 */
package com.drarivel.bookbuyer;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnEditorAction;

import com.drarivel.bookbuyer.Bean.LibraryRecord;
import com.drarivel.bookbuyer.Bean.OrderTemp;
import com.drarivel.bookbuyer.Bean.User;
import com.drarivel.bookbuyer.adapter.ListSimpleAdapter;
import com.drarivel.bookbuyer.db.LibraryRecordDao;
import com.drarivel.bookbuyer.db.OrderTempDao;
import com.drarivel.bookbuyer.scanzxing.android.CaptureActivity;
import com.drarivel.bookbuyer.utils.Badge;
import com.drarivel.bookbuyer.utils.OpenAct;
import com.drarivel.bookbuyer.utils.StringUtils;
import com.drarivel.bookbuyer.utils.SystemUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * @Suject: 在线采集(将采集的数据存入本地订单明细表)
 */
public class GatherActivity extends BaseActivity {

    @BindView(R.id.menu_header)
    TextView menu_header;
    @BindView(R.id.isbn_et)
    EditText isbn_et;
    @BindView(R.id.local_gather_listview)
    ListView local_gather_listview;
    @BindView(R.id.already_gather_total_ll)
    LinearLayout already_gather_total_ll;
    private ListSimpleAdapter listAdapter;
    /**
     * Rows gathered during the current visit, newest first. This list backs the adapter, and
     * onRestart and oneKeyDelete empty it without touching the database.
     */
    private List<OrderTemp> initOrderTempList = new ArrayList<OrderTemp>();

    private OrderTempDao orderTempDao;
    private LibraryRecordDao libraryRecordDao;

    private User user;
    private Badge libbadge;
    /**
     * Stops a second scanner from being launched while one is pending; scan() sets it and every
     * path of onActivityResult clears it.
     */
    boolean isOpen = false;
    // 已采集图书总数量
    private int alreadyCount = 0;

    /**
     * Set by scan() so that the onRestart on return from the scanner, which comes before
     * onActivityResult, keeps the on-screen list. onRestart always resets it to false.
     */
    private boolean returningFromScanner=false;

    @Override
    public int getLayoutId() {
        return R.layout.local_gather;
    }

    @Override
    public void initData() {

        menu_header.setText("在线采集");

        // The DAOs and the current user are fetched once here, and the OrderTemp queries later
        // filter on this user's Khno and Ryno.
        orderTempDao = app.daoSession.getOrderTempDao();
        libraryRecordDao = app.daoSession.getLibraryRecordDao();
        user = app.getCurrentUser();
        // The badge is attached to the total layout and later shows alreadyCount as text.
        libbadge = new Badge(GatherActivity.this, already_gather_total_ll);

        ScrollView svProductDesc = this.findViewById(R.id.scro_sv);
        // 去掉滚动条
        svProductDesc.setVerticalScrollBarEnabled(false);
        svProductDesc.setHorizontalScrollBarEnabled(false);
    }

    /**
     * The first call creates the adapter and binds it to the list view; later calls only swap in
     * the list and refresh. The row handlers capture the orderTempList of the first call, so their
     * quantity edits go to that list.
     */
    public void notifyList(final List<OrderTemp> orderTempList) {
        if (listAdapter == null) {
            listAdapter = new ListSimpleAdapter<OrderTemp>(orderTempList, this,
                    R.layout.local_gather_list_item) {

                @Override
                public CustomInflater getInflater() {

                    return new CustomInflater<OrderTemp>() {
                        public TextView local_gather_isbn_item_tv;
                        public EditText default_num_ed;
                        public Button reduce_btn;
                        public Button increase_btn;
                        public RelativeLayout local_gather_isbn_ll;
                        public TextView is_library_isbn;
                        public TextView default_num_tv;

                        @Override
                        public void setCustomInflaterFindViewById(View v) {

                            local_gather_isbn_item_tv = v
                                    .findViewById(R.id.local_gather_isbn_item_tv);
                            default_num_ed = v
                                    .findViewById(R.id.default_num_ed);
                            is_library_isbn = v.findViewById(R.id.is_library_isbn);
                            default_num_tv = v.findViewById(R.id.default_num_tv);
                            reduce_btn = v.findViewById(R.id.reduce_btn);
                            increase_btn = v.findViewById(R.id.increase_btn);
                            local_gather_isbn_ll = v
                                    .findViewById(R.id.local_gather_isbn_ll);
                        }

                        @Override
                        public void setTextValueAndTagMethod(
                                final OrderTemp lineData) {

                            local_gather_isbn_item_tv.setText(lineData.getIsbn());
                            default_num_ed.setText(lineData.getCpqty() + "");
                            default_num_tv.setText(lineData.getCpqty() + "");
                            // 判断是否为库内书
                            List<LibraryRecord> libData = libraryRecordDao
                                    .queryBuilder().where(LibraryRecordDao.Properties.Isbn.eq(lineData
                                            .getIsbn())).list();
                            // The marker shows when any LibraryRecord has this row's code,
                            // whatever its Khno; INVISIBLE keeps the marker's space in the row.
                            is_library_isbn
                                    .setVisibility(StringUtils.isListEmpty(libData) ? View.INVISIBLE
                                            : View.VISIBLE);

                            local_gather_isbn_ll.setTag(lineData);
                            setListen(lineData);
                        }

                        public void setListen(final OrderTemp lineData) {
                            // Increase has no upper bound. The new value is parsed from the edit
                            // text; only when that holds no number is lineData's quantity used.
                            increase_btn.setOnClickListener(v -> {
                                default_num_ed.setText((StringUtils
                                        .toInt(default_num_ed.getText()
                                                .toString(), lineData.getCpqty()) + 1) + "");
                                default_num_tv.setText(default_num_ed.getText());
                                // The field now holds the incremented number, which is read back
                                // and saved; for example, 3 becomes 4 on screen, in the label and
                                // on the matching row.
                                setCqty(orderTempList, lineData, Integer.valueOf(default_num_ed
                                        .getText().toString()));
                            });

                            reduce_btn.setOnClickListener(v -> {
                                // Decrement works only above 1, so this button never takes the
                                // quantity below 1; at 1 it shows a message and saves nothing.
                                if (StringUtils.toInt(default_num_ed.getText()
                                        .toString(), lineData.getCpqty()) > 1) {
                                    default_num_ed.setText((StringUtils
                                            .toInt(default_num_ed.getText()
                                                    .toString(), lineData.getCpqty()) - 1) + "");
                                    default_num_tv.setText(default_num_ed.getText());
                                    setCqty(orderTempList, lineData, Integer.valueOf(default_num_ed
                                            .getText().toString()));
                                } else {
                                    OpenAct.show(GatherActivity.this,
                                            "不能再减了");
                                }

                            });

                        }
                    };
                }
            };
            local_gather_listview.setAdapter(listAdapter);
        } else {
            listAdapter.setData(orderTempList);
            listAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 修改订单明细记录
     */
    public void setCqty(List<OrderTemp> orderTempList, OrderTemp lineData,
                        int nowCqty) {
        // Sets nowCqty on the entry with the same id, and passes each entry in the list to
        // orderTempDao.update, so the stored rows follow the in-memory list.
        for (OrderTemp ord : orderTempList) {
            if (ord.getId().equals(lineData.getId())) {
                ord.setCpqty(nowCqty);
            }
            orderTempDao.update(ord);
        }
    }

    /**
     * 返回首页
     */
    @OnClick(R.id.back_header)
    public void backToHeader() {
        onBackPressed();
    }

    /**
     * 输入框回车事件，新建订单
     */
    @OnEditorAction(R.id.isbn_et)
    public boolean gatherData(TextView v, int actionId, KeyEvent event) {
        // Uses the user's default quantity. Returning false leaves the editor action unconsumed,
        // so the keyboard's default handling still runs.
        createNewRecord(isbn_et.getText().toString(), user.getCpqty());
        return false;
    }

    /**
     * 按钮事件，新建订单
     */
    @OnClick(R.id.gather_isbn_btn)
    public void gatherDataByButton() {
        createNewRecord(isbn_et.getText().toString(), user.getCpqty());
    }

    @Override
    protected void onActivityResult(final int requestCode,
                                    final int resultCode, final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only requestCode 100 with resultCode 200 carries a scanned code in the codedContent
        // extra; any other result just clears isOpen below.
        if (requestCode == 100 && resultCode == 200) {
            String code = intent.getStringExtra("codedContent");
            // Only codes exactly 13 characters long are accepted. A 12-character read, for
            // example, shows a message and returns after clearing isOpen, so the next scan can
            // start.
            if (code.length() != 13) {
                OpenAct.show(GatherActivity.this,
                        "扫描条码不符合规格，请重新选择扫描!");
                isOpen = false;
                return;
            }
            // 新建订单
            createNewRecord(code, user.getCpqty());
        }
        isOpen = false;
    }

    @OnClick(R.id.scan_ig)
    public void scan() {
        // With the app's default collect number below 1, for example 0, the scanner is refused
        // before any flag is set.
        if (app.getDefaultCollectNum() < 1) {
            OpenAct.show(GatherActivity.this,
                    "当前设置采集数少于1，请先行设置默认采集值!");
            return;
        }
        if (!isOpen) {
            isOpen = true;
            returningFromScanner = true;
            Intent intent = new Intent(GatherActivity.this,
                    CaptureActivity.class);
            // Request code 100 is the value onActivityResult matches on.
            startActivityForResult(intent,
                    100);
        }
    }

    /**
     * 点击跳转至已采集
     */
    @OnClick(R.id.to_already_gather_tv)
    public void toAreadyGather() {
        OpenAct.openAlreadyGather(GatherActivity.this);
    }

    /**
     * 新建订单
     *
     * @param isbn
     * @param cpqty
     */
    public void createNewRecord(String isbn, int cpqty) {
        // 校验数据

        if (StringUtils.isEmpty(isbn)) {
            // Empty input is rejected before any database query.
            OpenAct.show(GatherActivity.this, "不能为空值!");
            return;
        }
        // 库内书是否允许采集，若存在，且其为FALSE，无法采集，跳出
        if (!user.isCollectOtherBook&&libraryRecordDao
                .queryBuilder().where(LibraryRecordDao.Properties.Isbn.eq(isbn)).list().size() > 0) {
            // When isCollectOtherBook is false, any LibraryRecord with this code blocks
            // collection; the query ignores Khno, so a record under any customer counts.
            OpenAct.show(GatherActivity.this,
                    "馆藏内书籍不能采集，请重新选择扫描!");
            return;
        }
        // 判断当前采集项是否有相同的记录
        // 重复采购是否允许，若存在，且其为FALSE，无法重复采购，跳出
        List<OrderTemp> list = orderTempDao
                .queryBuilder()
                .where(OrderTempDao.Properties.Isbn.eq(isbn), OrderTempDao.Properties.Ryno
                                .eq(user.getRyno()),
                        OrderTempDao.Properties.Khno.eq(user.getKhno())).list();
        // A row for this user with the same code blocks collection only when isRepeatBook is
        // false; when it is true, the duplicate is inserted as a new row.
        if (list.size() > 0 && !user.isRepeatBook) {
            OpenAct.show(GatherActivity.this,
                    "不能采集同一条形码书籍，请重新选择扫描!");
            return;
        }
        // 保存本地临时表
        alreadyCount++;
        // The count is published to the app before the insert; onResume later replaces it with the
        // database count of this user's Flag 0 rows.
        libbadge.show(String.valueOf(alreadyCount));
        app.setAlreadyTotal(alreadyCount);
        // The row's id comes from StringUtils.autoIsbnId, and its time is formatted to the minute
        // with Locale.CHINA.
        OrderTemp orderTemp = new OrderTemp(StringUtils.autoIsbnId(),
                null, user.getKhno(), user.getRyno(), isbn,
                cpqty, 0,new SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.CHINA)
                .format(
                        new Date()));
        orderTempDao.insert(orderTemp);
        // Index 0 puts the newest row at the top of the list.
        initOrderTempList.add(0, orderTemp);
        notifyList(initOrderTempList);
    }

    /**
     * 一键删除，清空当前界面
     */
    @OnClick(R.id.lg_onek_delete_tv)
    public void oneKeyDelete() {
        // After confirmation only the on-screen list is cleared; rows already inserted into
        // OrderTemp stay, and the badge count is not changed.
        SystemUtils.showCustomDialog(this, new SystemUtils.DialogComfirmCallBack(
                "警告",
                "确定", "该操作将清空当前界面采集记录，是否确定？") {
            @Override
            public void onComfirmclick(DialogInterface dialog, int which) {
                initOrderTempList.clear();
                notifyList(initOrderTempList);

            }
        });
    }


    /**
     * 页面回到前台获取总数
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Recounts this user's OrderTemp rows with Flag 0, so the badge follows the database
        // rather than only this visit's inserts.
        alreadyCount = orderTempDao
                .queryBuilder().where(OrderTempDao.Properties.Flag.eq(0), OrderTempDao.Properties
                        .Khno.eq(user.getKhno()),OrderTempDao.Properties
                        .Ryno.eq(user.getRyno())).list().size();
        app.setAlreadyTotal(alreadyCount);
        libbadge.show(String.valueOf(alreadyCount));

    }

    /**
     * 页面从别的页面回到前台会去清空数据
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        // A return from any screen other than the scanner empties the visible list; the database
        // rows remain.
        if (!returningFromScanner){
            initOrderTempList.clear();
            notifyList(initOrderTempList);
        }
        returningFromScanner=false;

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Either volume key starts the scanner, and the event is consumed so the system volume
        // does not change. Repeated key-down events from a held key are stopped by isOpen.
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
