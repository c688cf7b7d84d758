/*
 * Shows a paged list of recommended books and lets the user add each one to a local purchase
 * order. Setup fetches picture records from the server, collects their distinct sapcodes, fetches
 * the matching goods, and copies name, cbsname, bbny, price and image path onto the pictures. It
 * then saves the pictures to the local PicInfo table and only after that reads the first page back
 * from the table. In each row, buttons adjust a per-row quantity, and the confirm button writes
 * one OrderTemp for the row's sapcode. Rows whose sapcode already has an order show the stored
 * quantity and stay disabled.
 */
package com.drarivel.bookbuyer;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.drarivel.bookbuyer.Bean.BookGoods;
import com.drarivel.bookbuyer.Bean.OrderTemp;
import com.drarivel.bookbuyer.Bean.PicInfo;
import com.drarivel.bookbuyer.Bean.User;
import com.drarivel.bookbuyer.XListView.XListView;
import com.drarivel.bookbuyer.adapter.ListSimpleAdapter;
import com.drarivel.bookbuyer.db.OrderTempDao;
import com.drarivel.bookbuyer.db.PicInfoDao;
import com.drarivel.bookbuyer.httpTransport.NetCall;
import com.drarivel.bookbuyer.utils.OpenAct;
import com.drarivel.bookbuyer.utils.StringUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;

/**
 * Supplies BaseListActivity with the layout, list view, row adapter and page loader; the list
 * shows PicInfo rows read from the local database, not the server response directly.
 */
public class NewBookActivity extends BaseListActivity<PicInfo> {
    @BindView(R.id.new_book_listview)
    XListView new_book_listview;
    @BindView(R.id.menu_header)
    TextView menu_header;

    private OrderTempDao orderTempDao; //订单数据存储
    private PicInfoDao picInfoDao;  //图片信息存储
    private User user;  //当前登录用户

    /**
     * Holds the last server picture list; updateData replaces it and getInfo fills it in place
     * before saving, so getInfo must run after updateData for the same response.
     */
    private List<PicInfo> picInfoList = new ArrayList<>(); //存储图片信息数据
    private ListSimpleAdapter listAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.new_book;
    }


    @Override
    public void initListData() {
        menu_header.setText("好书推荐");
        // The DAOs and user must be set before any row is bound, because binding queries
        // orderTempDao and confirming reads user to build an order.
        orderTempDao = app.getDaoSession().getOrderTempDao();
        picInfoDao = app.getDaoSession().getPicInfoDao();
        user = app.getCurrentUser();//读出当前登录用户
        //获取图片地址
        new NetCall<List<PicInfo>>(){
            @Override
            public Call<List<PicInfo>> getDataFromNet() {
                return (Call) new PicInfo().findAll();
            }

            @Override
            public void CallBackProcess(Object object) {
                updateData(object);
            }

            @Override
            public void FailProcess(Object call, Throwable t) {
                OpenAct.show(NewBookActivity.this, t.getMessage());
            }

            @Override
            public void CallBackProcessOnViewException(Exception e) {
                OpenAct.show(NewBookActivity.this,e.getMessage());
            }
        };

        // getInfo later loads the page at start, so this value chooses which page appears first.
        start = 0;//获取第0到第20个数据
    }

    /**
     * Collects each distinct sapcode in first-seen order, e.g. pictures with sapcodes A, B, A give
     * [A, B], then requests the goods for those codes and passes the result to getInfo.
     */
    public void updateData(Object object) {
        this.picInfoList = (List<PicInfo>) object;

        List<String> sapcodes = new ArrayList<>();
        for (PicInfo pic : picInfoList) {
            if (!sapcodes.contains(pic.getSapcode())) {
                sapcodes.add(pic.getSapcode());
            }
        }
        new NetCall<List<BookGoods>>() {
            @Override
            public Call<List<BookGoods>> getDataFromNet() {
                return (Call) new BookGoods().findBySapcode(sapcodes);
            }

            @Override
            public void CallBackProcess(Object object) {
                getInfo(object);
            }

            @Override
            public void FailProcess(Object call, Throwable t) {
                OpenAct.show(NewBookActivity.this, t.getMessage());
            }

            @Override
            public void CallBackProcessOnViewException(Exception e) {
                OpenAct.show(NewBookActivity.this, e.getMessage());
            }
        };
    }

    /**
     * Merges goods into the pictures, saves the merged list, then shows the page at start from the
     * database.
     */
    public void getInfo(Object object) {
        List<BookGoods> bookGoodsList = (List<BookGoods>) object;
        // Each BookGoods fills every picture with the same sapcode. A picture with no match keeps
        // its own fields.
        for (BookGoods bookGoods : bookGoodsList) {
            for (PicInfo picInfo : picInfoList) {
                if (picInfo.getSapcode().equals(bookGoods.getSapcode())) {
                    picInfo.setDzdx(bookGoods.getFmdt_m());
                    picInfo.setCbsname(bookGoods.getCbsname());
                    picInfo.setSpname(bookGoods.getSm());
                    picInfo.setBbny(bookGoods.getBbny());
                    picInfo.setPrice(bookGoods.getPrice());
                }
            }
        }

        // insertOrReplaceInTx writes the whole list in one transaction and overwrites rows with
        // the same key, so a refetch updates saved pictures rather than duplicating them.
        picInfoDao.insertOrReplaceInTx(picInfoList);

        // The page comes from the local table, so it holds what was just saved plus any pictures
        // saved earlier.
        getData(start);
    }

    @Override
    public void getCount(boolean refresh) {

    }

    @Override
    public XListView getXListView() {
        return new_book_listview;
    }

    @Override
    public ListSimpleAdapter getListSimpleAdapter(List<PicInfo> list) {
        // Each row goes through a CustomInflater: views are looked up in
        // setCustomInflaterFindViewById and refreshed for the current item in
        // setTextValueAndTagMethod.
        return new ListSimpleAdapter<PicInfo>(list, this, R.layout.new_book_list_item) {
            @Override
            public CustomInflater getInflater() {
                CustomInflater inflater = new CustomInflater<PicInfo>() {
                    public ImageView book_ig;
                    public TextView book_name_tv;
                    public TextView cj_num_tv; //采集数量显示
                    public TextView number_tv;
                    public Button new_reduce_btn; //减少数量
                    public Button new_increase_btn; //增加数量
                    public EditText new_default_num_ed;
                    public Button new_comfirm_btn; //确定
                    public RelativeLayout new_book_item_rl;

                    @Override
                    public void setCustomInflaterFindViewById(View convertView) {
                        book_ig = convertView.findViewById(R.id.book_ig);
                        book_name_tv = convertView.findViewById(R.id.book_name_tv);
                        cj_num_tv = convertView.findViewById(R.id.cj_num_tv);
                        number_tv = convertView.findViewById(R.id.number_tv);
                        new_reduce_btn = convertView.findViewById(R.id.new_reduce_btn);
                        new_increase_btn = convertView.findViewById(R.id.new_increase_btn);
                        new_default_num_ed = convertView.findViewById(R.id.new_default_num_ed);
                        new_comfirm_btn = convertView.findViewById(R.id.new_comfirm_btn);
                        new_book_item_rl = convertView.findViewById(R.id.new_book_item_rl);
                    }

                    @Override
                    public void setTextValueAndTagMethod(PicInfo data) {
                        // An empty image path cancels any pending load on the reused ImageView, so
                        // an earlier row's image cannot arrive later, and then shows the
                        // no-picture drawable.
                        if (StringUtils.isEmpty(data.getDzdx())) {
                            Picasso.with(NewBookActivity.this).cancelRequest(book_ig);
                            book_ig.setImageDrawable(NewBookActivity.this.getResources().getDrawable(R.drawable.no_pic));
                        } else {
                            // Backslashes become forward slashes before the path is appended to
                            // the base address, e.g. \pic\1.jpg becomes /pic/1.jpg.
                            String path = data.getDzdx().replaceAll("\\\\", "/");
                            Picasso.with(NewBookActivity.this).load("http://www.bookstore.example/pic/oinfo" + path)
                                    .placeholder(NewBookActivity.this.getResources().getDrawable(R.drawable.loading_pic)).into(book_ig);
                        }
                        book_name_tv.setText(data.getSpname());
                        number_tv.setText("条形码:" + data.getIsbn());
                        // The edit box shows the pending quantity changeCqty, while cj_num_tv
                        // shows the collected quantity cqty until confirm copies one into the
                        // other.
                        new_default_num_ed.setText("" + data.getChangeCqty());
                        cj_num_tv.setText("" + data.getCqty());
                        new_book_item_rl.setTag(data);
                        // Listeners are reattached on every bind so the lambdas capture this row's
                        // PicInfo, not whichever item last used the reused views.
                        setListen(data);
                    }

                    public void setListen(PicInfo lineData) {
                        // Adds one to the parsed field value, with changeCqty passed to
                        // StringUtils.toInt as its second argument, and stores the result in
                        // changeCqty so it survives rebinding.
                        new_increase_btn.setOnClickListener(view ->{
                            //点击增加按钮，数量加1
                            new_default_num_ed.setText("" + (StringUtils.toInt(new_default_num_ed.getText().toString(), lineData.getChangeCqty()) + 1));
                            lineData.setChangeCqty(Integer.valueOf(new_default_num_ed.getText().toString()));
                        });

                        // Only a parsed value above 1 is decreased, e.g. 3 becomes 2; at 1 the
                        // field stays unchanged and a message is shown.
                        new_reduce_btn.setOnClickListener(view ->{
                            //点击减少按钮，数量减1
                            if (StringUtils.toInt(new_default_num_ed.getText().toString(), lineData.getChangeCqty()) > 1) { //数量不能小于1
                                new_default_num_ed.setText("" + (StringUtils.toInt(new_default_num_ed.getText().toString(), lineData.getChangeCqty()) - 1));
                                lineData.setChangeCqty(Integer.valueOf(new_default_num_ed.getText().toString()));
                            } else {
                                OpenAct.show(NewBookActivity.this, "不能再减了");
                            }
                        });

                        // Looks up stored orders with this row's sapcode on every bind, and the
                        // result decides whether the confirm button is live.
                        List<OrderTemp> otList = orderTempDao.queryBuilder().where(OrderTempDao.Properties.Sapcode.eq(lineData.getSapcode())).list();
                        //如果采购单里还没有该书
                        if (otList == null || otList.size() == 0) {
                            new_comfirm_btn.setText("采集");
                            new_comfirm_btn.setEnabled(true);
                            // Confirm takes the field's quantity as cqty and builds an OrderTemp
                            // from the current user and the row's fields, with a minute-precision
                            // timestamp. It inserts the order and raises the app's collected total
                            // by one.
                            new_comfirm_btn.setOnClickListener(view ->{
                                //点击确定按钮，把这本书添加到采购单里
                                cj_num_tv.setText("" + StringUtils.toInt(new_default_num_ed.getText().toString(), lineData.getChangeCqty()));//采集数量显示
                                lineData.setCqty(Integer.valueOf(cj_num_tv.getText().toString()));
                                OrderTemp orderTemp = new OrderTemp(StringUtils.autoIsbnId(), null, user.getKhno(), user.getRyno(),
                                        lineData.getIsbn(), lineData.getCqty(),
                                        0, new SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.CHINA).format(new Date()));
                                orderTemp.setHadCompareName(1);
                                orderTemp.setSm(lineData.getSpname());
                                orderTemp.setCbsname(lineData.getCbsname());
                                orderTemp.setSapcode(lineData.getSapcode());
                                orderTemp.setPrice(lineData.getPrice());
                                orderTemp.setBbny(lineData.getBbny());
                                orderTempDao.insert(orderTemp);
                                // The button then shows the collected state; clearing its listener
                                // and disabling it keeps this row from inserting a second order
                                // for the same sapcode.
                                new_comfirm_btn.setText("已采集");
                                app.setAlreadyTotal(app.getAlreadyTotal() + 1);
                                //提交成功后，disable按钮，表示这本书已经添加到采购单里了
                                new_comfirm_btn.setOnClickListener(null);
                                new_comfirm_btn.setEnabled(false);
                            });
                        } else {
                            // Only the first matching order's quantity is shown, even if several
                            // orders share the sapcode.
                            cj_num_tv.setText("" + otList.get(0).getCpqty());//采集数量显示
                            new_comfirm_btn.setText("已采集");
                            //这本书已经在采购单里了，disable按钮
                            new_comfirm_btn.setOnClickListener(null);
                            new_comfirm_btn.setEnabled(false);
                        }
                    }

                };
                return inflater;
            }
        };
    }

    @Override
    public void setOnItemClickListener(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void setRefreshData() {

    }

    @Override
    public void setOnResumeData() {

    }

    @Override
    public void getData(int start) {
        // Reads at most 20 saved pictures starting at offset start, e.g. start 20 yields rows 20
        // to 39, and hands them to setData.
        List<PicInfo> list = picInfoDao.queryBuilder().offset(start).limit(20).list();
        setData(list);
    }

    @OnClick({R.id.back_header})
    public void back() {
        onBackPressed();
    }
}
