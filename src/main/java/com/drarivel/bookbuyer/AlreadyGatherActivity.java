/*
 * Shows the current user's collected book orders that are not yet submitted (flag 0) in a list,
 * and lets the user edit quantities, delete rows, match ISBNs to titles on the server and upload
 * the batch. getData reloads the rows and caches them in orderTempList. getListSimpleAdapter binds
 * that cache, and validateCompareName reads it to decide what the bottom button does. The button
 * first starts title matching; once every row is matched or marked unmatchable it submits the
 * order instead. Rows matched to several titles keep their candidates in the BookGoods table,
 * keyed by the row id, until the user picks one, deletes the row or submits it.
 */
package com.drarivel.bookbuyer;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.drarivel.bookbuyer.Bean.BookGoods;
import com.drarivel.bookbuyer.Bean.LibraryRecord;
import com.drarivel.bookbuyer.Bean.OrderTemp;
import com.drarivel.bookbuyer.Bean.User;
import com.drarivel.bookbuyer.adapter.ListSimpleAdapter;
import com.drarivel.bookbuyer.db.BookGoodsDao;
import com.drarivel.bookbuyer.db.LibraryRecordDao;
import com.drarivel.bookbuyer.db.OrderTempDao;
import com.drarivel.bookbuyer.httpTransport.NetCall;
import com.drarivel.bookbuyer.utils.StringUtils;
import com.drarivel.bookbuyer.utils.SystemUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;

/**
 * 已采界面
 */
public class AlreadyGatherActivity extends BaseActivity {

    /**
     * Page title view; initData fills it with the "already collected" heading.
     */
    @BindView(R.id.menu_header)
    TextView menu_header;

    @BindView(R.id.arleady_gather_listview)
    ListView listView;

    @BindView(R.id.isbn_et)
    EditText isbn_et;

    @BindView(R.id.ag_create_order)
    TextView ag_create_order;

    /**
     * Cache of the rows getData last loaded. Matching, searching and the button state all read it,
     * so every database change here is followed by getData to keep it current.
     */
    private List<OrderTemp> orderTempList;

    private ListSimpleAdapter listAdapter;

    private OrderTempDao otDao;

    private BookGoodsDao bookGoodsDao;

    private LibraryRecordDao libraryRecordDao;

    @Override
    public int getLayoutId() {
        return R.layout.already_gather;
    }

    private User user;

    /**
     * True when every cached row has match status 1 or 2. Only validateCompareName sets it, and
     * createOrder reads it to choose between uploading and matching.
     */
    boolean hadCompared = false;

    /**
     * 初始化数据
     */
    @Override
    public void initData() {
        // The DAOs and the user must be set before getData, because its query filters on the
        // user's Ryno and Khno.
        otDao = app.getDaoSession().getOrderTempDao();
        bookGoodsDao = app.getDaoSession().getBookGoodsDao();
        libraryRecordDao = app.getDaoSession().getLibraryRecordDao();
        user = app.getCurrentUser();
        // The list has to be loaded before operateIfCanCreateOrder, because validateCompareName
        // walks orderTempList, which getData assigns.
        getListSimpleAdapter(getData());
        operateIfCanCreateOrder();
        listView.setOnItemLongClickListener((parent, view, position, id) -> {
            TextView isbnView = view.findViewById(R.id.ar_gather_isbn);
            // The row binder tags the ISBN view with the row's OrderTemp, so a long press finds
            // the record without a position lookup.
            OrderTemp thisOrder = (OrderTemp) isbnView.getTag();
            String thisId = thisOrder.getId();
            deleteOneRecord(thisOrder.getIsbn(), thisId, thisOrder.getPzflag());
            return true;
        });
        menu_header.setText("已采数据");
    }

    /**
     * 返回
     *
     * @param view
     */
    @OnClick(R.id.menu_back)
    public void backToHeader(View view) {
        onBackPressed();
    }

    //显示列表
    public void getListSimpleAdapter(List<OrderTemp> list) {
        if (listAdapter == null) {
            listAdapter = new ListSimpleAdapter<OrderTemp>(list, this, R.layout.already_gather_list) {
                @Override
                public CustomInflater getInflater() {
                    CustomInflater<OrderTemp> inflater = new CustomInflater<OrderTemp>() {
                        public String Id;
                        public TextView ar_gather_gcqty;
                        public TextView ar_gather_isbn;
                        public TextView ar_gather_cbs;
                        public TextView ar_pipei;
                        public RelativeLayout ar_gather_layout;
                        public EditText ar_default_num;
                        public Button ar_reduce_btn;
                        public Button ar_increase_btn;
                        public Button ar_books_btn;

                        @Override
                        public void setCustomInflaterFindViewById(View convertView) {
                            ar_gather_gcqty = convertView.findViewById(R.id.ar_gather_gcqty);
                            ar_gather_isbn = convertView.findViewById(R.id.ar_gather_isbn);
                            ar_gather_cbs = convertView.findViewById(R.id.ar_gather_cbs);
                            ar_pipei = convertView.findViewById(R.id.ar_pipei);
                            ar_gather_layout = convertView.findViewById(R.id.ar_gather_layout);
                            ar_default_num = convertView.findViewById(R.id.ar_default_num);
                            ar_reduce_btn = convertView.findViewById(R.id.ar_reduce_btn);
                            ar_increase_btn = convertView.findViewById(R.id.ar_increase_btn);
                            ar_books_btn = convertView.findViewById(R.id.ar_books_btn);
                        }

                        @Override
                        public void setTextValueAndTagMethod(OrderTemp lineData) {
                            // A row with no title (sm) has not been matched yet: it shows the bare
                            // ISBN in black with no publisher line. Matched rows show the title in
                            // blue with publisher, price and publication date.
                            if (lineData.getSm() == null) {
                                ar_gather_isbn.setText(lineData.getIsbn());
                                ar_gather_isbn.setTextColor(Color.BLACK);
                                ar_gather_cbs.setText("");
                            } else {
                                ar_gather_isbn.setText(lineData.getSm());
                                ar_gather_isbn.setTextColor(Color.BLUE);
                                ar_gather_cbs.setText("   出版社: " + lineData.getCbsname() + "   定价: " + lineData.getPrice() + "元   出版年月: " + lineData.getBbny());
                            }

                            // Holdings come from the first LibraryRecord with the same ISBN, or
                            // "none" if there is none. For example, a record with gcqty 5 shows
                            // "5册".
                            List<LibraryRecord> lr = libraryRecordDao.queryBuilder().where(LibraryRecordDao.Properties.Isbn.eq(lineData.getIsbn())).list();
                            String guangcangNum;
                            if (lr.size() == 0) {
                                guangcangNum = "无";
                            } else {
                                guangcangNum = String.valueOf(lr.get(0).getGcqty()) + "册";
                            }
                            ar_gather_gcqty.setText("馆藏数:  " + guangcangNum);
                            // The quantity box starts from the stored cpqty. The minus and plus
                            // buttons work on the box text and then save it.
                            ar_default_num.setText(String.valueOf(lineData.getCpqty()));
                            ar_gather_layout.setTag(lineData);
                            ar_gather_isbn.setTag(lineData);
                            ar_gather_cbs.setTag(lineData);
                            ar_gather_gcqty.setTag(lineData);
                            ar_default_num.setTag(lineData);
                            ar_books_btn.setTag(lineData);
                            ar_pipei.setTag(lineData);
                            ar_reduce_btn.setTag(lineData);
                            ar_increase_btn.setTag(lineData);
                            // Only rows matched to several titles (pzflag 1) get the button that
                            // opens the title picker.
                            if (lineData.getPzflag() == 1) {
                                ar_books_btn.setVisibility(View.VISIBLE);
                            } else {
                                ar_books_btn.setVisibility(View.INVISIBLE);
                            }    //是否品种订单
                            // Grey marks a row where the user has already picked a title in the
                            // dialog; goldenrod marks one still waiting for a choice.
                            if (lineData.getIfChecked()) ar_books_btn.setBackgroundColor(getResources().getColor(R.color.grey));
                            else ar_books_btn.setBackgroundColor(getResources().getColor(R.color.goldenrod));
                            // Match status: 0 is not yet matched, 1 is matched, 2 could not be
                            // matched. Any other value leaves the label as it was.
                            switch (lineData.getHadCompareName()) {
                                case 0:
                                    ar_pipei.setText("未匹配");
                                    ar_pipei.setTextColor(Color.parseColor("#8b0000"));
                                    break;
                                case 1:
                                    ar_pipei.setText("已匹配");
                                    ar_pipei.setTextColor(Color.parseColor("#808080"));
                                    break;
                                case 2:
                                    ar_pipei.setText("无法匹配");
                                    ar_pipei.setTextColor(Color.parseColor("#808080"));
                                    break;
                            }
                            // The listeners are reset on every bind, because list rows are
                            // recycled and must act on the row now shown.
                            ar_books_btn.setOnClickListener(view -> {
                                showBooksDialog(lineData);
                            });   //查看重复品种并选择
                            ar_reduce_btn.setOnClickListener(view -> {
                                // At 1 the minus button asks to delete the record instead, so the
                                // count never goes below 1 from here. A field that holds no number
                                // counts as the row's stored quantity.
                                if (StringUtils.toInt(ar_default_num.getText().toString(), lineData.getCpqty()) != 1) {
                                    // Example: the box shows "3", so it becomes "2" and is saved.
                                    // A box holding no number falls back to the stored cpqty
                                    // before one is subtracted.
                                    ar_default_num.setText(String.valueOf(StringUtils.toInt(ar_default_num.getText().toString(), lineData.getCpqty()) - 1));
                                    writeToDataBase(ar_default_num, lineData);
                                } else {
                                    deleteOneRecord(lineData.getIsbn(), lineData.getId(), lineData.getPzflag());
                                }
                            });
                            // There is no upper limit. Example: a box holding "5" becomes "6" and
                            // is written to the database at once.
                            ar_increase_btn.setOnClickListener(view -> {
                                ar_default_num.setText(String.valueOf(StringUtils.toInt(ar_default_num.getText().toString(), lineData.getCpqty()) + 1));
                                writeToDataBase(ar_default_num, lineData);
                            });
                        }
                    };
                    return inflater;
                }
            };
            // The adapter is created and attached only on the first call; later refreshes reuse
            // it.
            listView.setAdapter(listAdapter);
        } else {
            listAdapter.setData(orderTempList);
            listAdapter.notifyDataSetChanged();
        }
    }

    /**
     * An empty list passes the test as well, since 0 rows out of 0 counts as all matched.
     */
    public boolean validateCompareName() {
        List<Integer> hadCompareList = new ArrayList<>();
        for (OrderTemp ot : orderTempList) {
            if (ot.getHadCompareName() == 1 || ot.getHadCompareName() == 2) {
                hadCompareList.add(1);
            }
        }
        if (hadCompareList.size() == orderTempList.size()) {
            return hadCompared = true;
        } else {
            return hadCompared = false;
        }
    }

    /**
     * The same button matches titles while any row is still at status 0, and creates the order
     * once none is.
     */
    public void operateIfCanCreateOrder() {
        if (!validateCompareName()) {
            ag_create_order.setText("匹配书名");
        } else {
            ag_create_order.setText("生成订单");
        }
    }

    /**
     * Shows the candidate titles stored for a row whose ISBN matched more than one book. Picking
     * one copies that title's data onto the row and saves it.
     */
    private void showBooksDialog(OrderTemp orderTemp) {
        // Candidates were inserted by toCompareName with orderId set to this row's id.
        List<BookGoods> books = bookGoodsDao.queryBuilder().where(BookGoodsDao.Properties.OrderId.eq(orderTemp.getId())).list();
        ListSimpleAdapter<BookGoods> dialogAdapter = new ListSimpleAdapter<BookGoods>(books, this, R.layout.ag_list_books_item) {
            @Override
            public CustomInflater getInflater() {
                CustomInflater<BookGoods> inflater = new CustomInflater<BookGoods>() {
                    public TextView ags_name;
                    public TextView ags_cbs;

                    @Override
                    public void setCustomInflaterFindViewById(View convertView) {
                        ags_name = convertView.findViewById(R.id.ags_name);
                        ags_cbs = convertView.findViewById(R.id.ags_cbs);
                    }

                    @Override
                    public void setTextValueAndTagMethod(BookGoods lineData) {
                        ags_name.setText(String.valueOf(lineData.getSm()));
                        ags_name.setTextColor(Color.BLACK);
                        ags_name.setBackgroundColor(getResources().getColor(R.color.gray));
                        ags_cbs.setText("   出版社: " + lineData.getCbsname() + "   定价: " + lineData.getPrice() + "元   出版年月: " + lineData.getBbny());
                    }
                };
                return inflater;
            }
        };
        AlertDialog alertDialog = new AlertDialog.Builder(this).setSingleChoiceItems(dialogAdapter, 0, new DialogInterface.OnClickListener() {
            //从[0,size]遍历;0为listview的HeaderView；1-size为正常记录的开始
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //获取选中的孩子位置
                int position = which - 1;
                // The chosen title's SAP code, title, publisher, price, two fmdt fields and
                // publication date replace the row's values. ifChecked turns the row's button grey
                // on the next bind.
                orderTemp.setSapcode(books.get(position).getSapcode());
                orderTemp.setSm(books.get(position).getSm());
                orderTemp.setCbsname(books.get(position).getCbsname());
                orderTemp.setPrice(books.get(position).getPrice());
                orderTemp.setFmdt_m(books.get(position).getFmdt_m());
                orderTemp.setFmdt_s(books.get(position).getFmdt_s());
                orderTemp.setBbny(books.get(position).getBbny());
                orderTemp.setIfChecked(true);
                otDao.update(orderTemp);
                dialog.dismiss();
                Log.i("xinhua", "选中sapcode:" + books.get(position).getSapcode());
                // Reloads and rebinds the list so the row shows the newly chosen title.
                getListSimpleAdapter(getData());
            }
        }).create();
        // The header reuses the candidate row layout. Passing false makes it unselectable, and it
        // shifts the choice indexes by one, which is why the click handler subtracts one.
        RelativeLayout inflate = (RelativeLayout) View.inflate(this, R.layout.ag_list_books_item, null);
        /**给ListViewDialog设置头部*/
        alertDialog.getListView().addHeaderView(inflate, null, false);
        alertDialog.show();
    }

    /**
     * 向数据库写入采集信息
     *
     * @param ar_default_num
     * @param lineData
     */
    public void writeToDataBase(EditText ar_default_num, OrderTemp lineData) {
        // Looks the row up again by id within this user's unsubmitted rows. The in-memory lineData
        // is not changed, so the saved quantity comes only from the box text.
        List<OrderTemp> oneOrder = otDao.queryBuilder().where(OrderTempDao.Properties.Ryno.eq(user.getRyno()),
                OrderTempDao.Properties.Khno.eq(user.getKhno()), OrderTempDao.Properties.Flag.eq(0),
                OrderTempDao.Properties.Id.eq(lineData.getId())).list();
        if (oneOrder.size() == 1) {
            OrderTemp orderTemp = oneOrder.get(0);
            // The box text is parsed as is; the update happens only when exactly one row matched
            // the query.
            orderTemp.setCpqty(Integer.valueOf(ar_default_num.getText().toString()));
            otDao.update(orderTemp);
        } else {
            SystemUtils.msg(this, "找不到或者存在多条重复ID数据，无法保存到订单表");
        }
    }

    /**
     * 删除所有数据
     */
    @OnClick(R.id.ag_delete)
    public void ag_delete() {
        // Returns at once when nothing is listed, then checks the database as well before asking
        // for confirmation.
        if (orderTempList.size() == 0) return;
        List<OrderTemp> list = otDao.queryBuilder().where(OrderTempDao.Properties.Ryno.eq(user.getRyno()),
                OrderTempDao.Properties.Khno.eq(user.getKhno()),
                OrderTempDao.Properties.Flag.eq(0)).list();
        if (list == null || list.size() == 0) {
            return;
        }
        deleteAllRecord();
    }

    /**
     * 提交订单
     */
    @OnClick(R.id.ag_create_order)
    public void createOrder() {
        // Does nothing without rows or without a network connection.
        if (orderTempList.size() == 0) return;
        if (!isNetworkConnected()) return;
        if (hadCompared) {
            SystemUtils.showCustomDialog(AlreadyGatherActivity.this, new SystemUtils.DialogComfirmCallBack("生成订单", "确定", "该操作将该批订单上传到服务器，是否确定？") {
                @Override
                public void onComfirmclick(DialogInterface dialog, int which) {
                    // Checks the network again when the user confirms, since it may have dropped
                    // while the dialog was open.
                    if (!isNetworkConnected()) return;
                    transferOrder();
                }
            });
        } else {
            toCompareName();
        }
    }

    /**匹配书名*/
    private void toCompareName() {
        // Only rows still at status 0 are sent. Rows already matched or marked unmatchable keep
        // their result.
        List<String> isbns = new ArrayList<>();
        for (OrderTemp oo : orderTempList) {
            if (oo.getHadCompareName() == 0) {
                isbns.add(oo.getIsbn());
            }
        }
        new NetCall<List<BookGoods>>() {
            @Override
            public Call<List<BookGoods>> getDataFromNet() {
                // The raw cast adapts the call that findBook returns to the type NetCall expects.
                return (Call) new OrderTemp().findBook(isbns);
            }

            @Override
            public void CallBackProcess(Object us) {
                List<BookGoods> rs = (List<BookGoods>) us;
                if (rs != null && rs.size() > 0) {
                    for (OrderTemp orderTemp : orderTempList) {
                        if (orderTemp.getHadCompareName() == 0) {
                            for (BookGoods bookGood : rs) {
                                // The server ISBN is trimmed before the comparison, while the
                                // row's ISBN is compared as stored.
                                if (orderTemp.getIsbn().equals(bookGood.getIsbn().trim())) {
                                    try {
                                        // Each row gets its own copy of a returned book. Two rows
                                        // with the same ISBN then hold separate objects, and
                                        // setting orderId for one does not change the other's.
                                        BookGoods bookGoodsClone = (BookGoods) bookGood.clone();
                                        if (StringUtils.isListEmpty(orderTemp.getBookGoods())) {
                                            List<BookGoods> bookGoods = new ArrayList<>();
                                            bookGoods.add(bookGoodsClone);
                                            orderTemp.setBookGoods(bookGoods);
                                        } else {
                                            orderTemp.getBookGoods().add(bookGoodsClone);
                                        }
                                    } catch (CloneNotSupportedException e) {
                                        e.printStackTrace();
                                        SystemUtils.msg(AlreadyGatherActivity.this, "返回匹配书名系统异常" + bookGood.getIsbn());
                                    }

                                }
                            }
                        }
                    }
                    // Worked case: rows for ISBNs X, Y and Z; the server returns two books for X,
                    // one for Y and none for Z. Row X becomes matched with pzflag 1 and both
                    // candidates stored. Row Y becomes matched with Y's data copied. Row Z gets
                    // status 2.
                    for (OrderTemp orderTemp : orderTempList) {
                        if (orderTemp.getHadCompareName() == 0) {
                            List<BookGoods> bookList = orderTemp.getBookGoods();
                            if (StringUtils.isListEmpty(bookList)) {
                                orderTemp.setHadCompareName(2);
                                orderTemp.setPzflag(0);
                            } else if (bookList.size() == 1) {
                                orderTemp.setSapcode(bookList.get(0).getSapcode());
                                orderTemp.setHadCompareName(1);
                                orderTemp.setPzflag(0);
                                orderTemp.setSm(bookList.get(0).getSm());
                                orderTemp.setCbsname(bookList.get(0).getCbsname());
                                orderTemp.setBbny(bookList.get(0).getBbny());
                                orderTemp.setPrice(bookList.get(0).getPrice());
                                orderTemp.setFmdt_s(bookList.get(0).getFmdt_s());
                                orderTemp.setFmdt_m(bookList.get(0).getFmdt_m());
                            } else {
                                // With several candidates the first is used as the default, and
                                // the user can change it in showBooksDialog.
                                orderTemp.setSapcode(bookList.get(0).getSapcode());
                                orderTemp.setHadCompareName(1);
                                orderTemp.setPzflag(1);
                                orderTemp.setSm(bookList.get(0).getSm());
                                orderTemp.setCbsname(bookList.get(0).getCbsname());
                                orderTemp.setBbny(bookList.get(0).getBbny());
                                orderTemp.setPrice(bookList.get(0).getPrice());
                                orderTemp.setFmdt_s(bookList.get(0).getFmdt_s());
                                orderTemp.setFmdt_m(bookList.get(0).getFmdt_m());
                                // Candidates are tied to the row id and stored, so the picker and
                                // the delete paths can find them later.
                                for (BookGoods bg : bookList) {
                                    bg.setOrderId(orderTemp.getId());
                                }
                                bookGoodsDao.insertInTx(bookList);
                            }
                            otDao.update(orderTemp);
                        }
                    }
                } else {
                    // An empty or missing reply marks every unmatched row as unmatchable, and that
                    // still lets the button move on to creating the order.
                    for (OrderTemp oo : orderTempList) {
                        if (oo.getHadCompareName() == 0) {
                            oo.setHadCompareName(2);
                            oo.setPzflag(0);
                            otDao.update(oo);
                        }
                    }
                }
                // Reloads from the database and then updates the button, so hadCompared reflects
                // the new statuses.
                getListSimpleAdapter(AlreadyGatherActivity.this.getData());
                operateIfCanCreateOrder();
            }

            @Override
            public void FailProcess(Object call, Throwable t) {
                SystemUtils.msg(AlreadyGatherActivity.this, "匹配书名失败：" + t.getMessage());
            }

            @Override
            public void CallBackProcessOnViewException(Exception e) {
                SystemUtils.msg(AlreadyGatherActivity.this, "匹配书名失败：" + e.getMessage());
            }
        };
    }

    /**
     * 上传订单
     */
    private void transferOrder() {
        // Every unsubmitted row of this user goes in one batch. All rows share one order number
        // (dh) from the app, and xh numbers them 0, 1, 2 in query order.
        List<OrderTemp> prepareList = otDao.queryBuilder().where(OrderTempDao.Properties.Flag.eq(0),
                OrderTempDao.Properties.Ryno.eq(user.getRyno()),
                OrderTempDao.Properties.Khno.eq(user.getKhno())).list();
        String orderId = app.getOrderId(this);
        for (int i = 0; i < prepareList.size(); i++) {
            OrderTemp ot = prepareList.get(i);
            ot.setDh(orderId);
            ot.setXh(i);
        }
        new NetCall<List<String>>() {
            @Override
            public Call<List<String>> getDataFromNet() {
                // The raw cast adapts the saveOrderTemp call to the result type NetCall expects.
                return (Call) new OrderTemp().saveOrderTemp(prepareList);
            }

            @Override
            public void CallBackProcess(Object us) {
                List<String> rs = (List<String>) us;
                if (rs != null && rs.size() == 1) {//服务器返回处理结果
                    String result = rs.get(0);
                    // "suc" means the whole batch was accepted. Any other text is a message,
                    // optionally followed by "_" and a comma-separated list of accepted row ids.
                    if ("suc".equals(result)) {
                        SystemUtils.msg(AlreadyGatherActivity.this, "订单提交成功");
                        setOrderCommitSucess(prepareList, null);
                        getListSimpleAdapter(getData());
                    } else {
                        //格式：提示信息_成功的订单Id列表
                        String[] arr = result.split("_");
                        SystemUtils.msg(AlreadyGatherActivity.this, arr[0]);
                        if (arr.length == 2) {
                            List<String> sucIds = Arrays.asList(arr[1].split(","));
                            setOrderCommitSucess(prepareList, sucIds);
                            getListSimpleAdapter(getData());
                        }
                    }
                } else {
                    SystemUtils.msg(AlreadyGatherActivity.this, "订单保存失败");
                }
            }

            @Override
            public void FailProcess(Object call, Throwable t) {
                SystemUtils.msg(AlreadyGatherActivity.this, "提交订单失败：" + t.getMessage());
            }

            @Override
            public void CallBackProcessOnViewException(Exception e) {
                SystemUtils.msg(AlreadyGatherActivity.this, "订单处理失败：" + e.getMessage());
            }
        };
    }

    /**
     * 提交成功后将订单标记为已提交，并删除对应的bookGoods数据
     *
     * @param prepareList
     * @param sucId
     */
    public void setOrderCommitSucess(List<OrderTemp> prepareList, List<String> sucId) {
        // A null or empty id list means every row in the batch was accepted. Setting flag 1 drops
        // a row from getData, which only loads flag 0.
        if (sucId == null || sucId.size() == 0) {//list所有订单提交成功
            for (OrderTemp orderTemp : prepareList) {
                orderTemp.setFlag(1);
                otDao.update(orderTemp);
                // Candidate titles are stored only for multi-match rows, so only those have
                // BookGoods rows to remove.
                if (orderTemp.getPzflag() == 1) {
                    deleteBookGoods(orderTemp.getId());
                }
            }
        } else {//有些订单提交成功
            for (OrderTemp orderTemp : prepareList) {
                if (sucId.contains(orderTemp.getId())) {
                    orderTemp.setFlag(1);
                    otDao.update(orderTemp);
                    if (orderTemp.getPzflag() == 1) {
                        deleteBookGoods(orderTemp.getId());
                    }
                }
            }
        }
    }

    /**删除订单对应的bookGoods表数据*/
    private void deleteBookGoods(String orderId) {
        // Collects every candidate stored under this order id and deletes them in one transaction.
        List<BookGoods> books = bookGoodsDao.queryBuilder().where(BookGoodsDao.Properties.OrderId.eq(orderId)).list();
        bookGoodsDao.deleteInTx(books);
    }

    /**
     * 删除所有已采记录
     */
    public void deleteAllRecord() {
        SystemUtils.showCustomDialog(this, new SystemUtils.DialogComfirmCallBack("警告", "确定", "该操作将删除本地待提交采购记录，是否确定？") {
            @Override
            public void onComfirmclick(DialogInterface dialog, int which) {
                // Only this user's unsubmitted rows have their candidates removed; other users'
                // rows keep theirs.
                for (OrderTemp orderTemp : getData()) {
                    // This runs before the bulk delete below, because getData must still find the
                    // rows to learn their ids.
                    deleteBookGoods(orderTemp.getId());
                }
                // The bulk delete runs in the database without going through each entity, then the
                // list is reloaded to match.
                otDao.queryBuilder().where(OrderTempDao.Properties.Ryno.eq(user.getRyno()),
                        OrderTempDao.Properties.Khno.eq(user.getKhno()), OrderTempDao.Properties.Flag.eq(0))
                        .buildDelete().executeDeleteWithoutDetachingEntities();
                getListSimpleAdapter(getData());
            }
        });
    }

    /**
     * 删除ISBN对应的一条记录
     *
     * @param isbn
     * @param id
     */
    public void deleteOneRecord(String isbn, String id, int pzFlag) {
        SystemUtils.showCustomDialog(this, new SystemUtils.DialogComfirmCallBack("警告", "确定", "确定删除书号：" + isbn + "的采集记录？") {
            @Override
            public void onComfirmclick(DialogInterface dialog, int which) {
                // The delete also requires the row to belong to this user and still be
                // unsubmitted, so a submitted row is never removed here.
                otDao.queryBuilder().where(OrderTempDao.Properties.Ryno.eq(user.getRyno()),
                        OrderTempDao.Properties.Khno.eq(user.getKhno()),
                        OrderTempDao.Properties.Id.eq(id),
                        OrderTempDao.Properties.Flag.eq(0))
                        .buildDelete().executeDeleteWithoutDetachingEntities();
                // Only rows with several candidates have stored BookGoods, so only those need them
                // removed.
                if (pzFlag == 1) {
                    deleteBookGoods(id);
                }
                getListSimpleAdapter(getData());
            }
        });
    }

    /**
     * 搜索记录
     */
    @OnClick(R.id.ag_search_button)
    public void queryListView() {
        if (StringUtils.isEmpty(isbn_et.getText().toString())) {
            return;
        }
        //滚动到与输入ISBN匹配的记录
        listView.post(new Runnable() {
            @Override
            public void run() {
                int position = 0;
                for (int i = 0; i < orderTempList.size(); i++) {
                    if (orderTempList.get(i).getIsbn().equals(isbn_et.getText().toString().trim())) {
                        position = i;
                    }
                }
                listView.smoothScrollToPosition(position);
            }
        });
    }

    /**
     * Assigns orderTempList as a side effect, so every caller also refreshes the cache that the
     * adapter, validation and search use.
     */
    public List<OrderTemp> getData() {
        return orderTempList = otDao.queryBuilder().where(OrderTempDao.Properties.Flag.eq(0),
                OrderTempDao.Properties.Ryno.eq(user.getRyno()),
                OrderTempDao.Properties.Khno.eq(user.getKhno())).list();
    }
}
