/*
 * Home screen after login: six buttons open the other screens, and four badges show counts read
 * from the local database. The download button replaces the local LibraryRecord table with records
 * fetched from the server for the current user's khno. The reply is unpacked, parsed as JSON with
 * Gson and inserted in one transaction, and the resulting row count is stored on the current user
 * so onResume can show it. The back key and the header back button both lead to a logout
 * confirmation that returns to LoginActivity.
 */
package com.drarivel.bookbuyer;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.StrictMode;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.drarivel.bookbuyer.Bean.LibraryRecord;
import com.drarivel.bookbuyer.db.LibraryRecordDao;
import com.drarivel.bookbuyer.db.OrderTempDao;
import com.drarivel.bookbuyer.db.PicInfoDao;
import com.drarivel.bookbuyer.utils.Badge;
import com.drarivel.bookbuyer.utils.Compress;
import com.drarivel.bookbuyer.utils.OpenAct;
import com.drarivel.bookbuyer.utils.SystemUtils;
import com.drarivel.bookbuyer.utils.UpdateApp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.query.WhereCondition;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainActivity extends BaseActivity {


    @BindView(R.id.menu_header)
    TextView menu_header;
    @BindView(R.id.lixiancaiji)
    Button lixiancaiji;
    @BindView(R.id.guancang)
    Button guancang;
    @BindView(R.id.my_order_btn)
    Button my_order_btn;
    @BindView(R.id.newbook_btn)
    Button newbook_btn;
    @BindView(R.id.already_gather)
    Button alreadyGather;
    @BindView(R.id.fenxi_btn)
    Button fenxi_btn;
    @BindView(R.id.download)
    Button download;
    @BindView(R.id.guancang_txt)
    LinearLayout guancang_txt;
    @BindView(R.id.orders)
    LinearLayout orders;
    @BindView(R.id.alreadyData)
    LinearLayout alreadyData;
    @BindView(R.id.newbook)
    LinearLayout newbook;
    @BindView(R.id.main_relativelayout)
    RelativeLayout mainRelativeLayout;

    ProgressDialog progDialog = null;
    LibraryRecordDao lrDao;
    Database db;
    Badge libbadge;
    private Badge alrbadge;
    private Badge ordbadge;
    private Badge newbadge;
    private OrderTempDao orderTempDao;
    private PicInfoDao picInfoDao;

    @Override
    public int getLayoutId() {
        return R.layout.mainactivity;
    }

    @Override
    public void initData() {

        lrDao = app.getDaoSession().getLibraryRecordDao();
        db = app.getDaoSession().getDatabase();
        orderTempDao = app.getDaoSession().getOrderTempDao();
        picInfoDao = app.getDaoSession().getPicInfoDao();
        // The background drawable's alpha is set to 75 out of 255, roughly 29% opacity.
        mainRelativeLayout.getBackground().setAlpha(75);

        libbadge = new Badge(this, guancang_txt);
        alrbadge = new Badge(this, alreadyData);
        ordbadge = new Badge(this, orders);
        newbadge = new Badge(this, newbook);
        menu_header.setText("首页");
        // The version check runs only while a network is available.
        if(isNetworkConnected()) {
            UpdateApp.updateVersion(this, false);
        }
        lixiancaiji.setOnClickListener(v -> OpenAct.openLocalGather(this));

        guancang.setOnClickListener(v -> OpenAct.openLibQuery(this));

        alreadyGather.setOnClickListener(v -> OpenAct.openAlreadyGather(this));

        my_order_btn.setOnClickListener(v -> OpenAct.openMyOrderActivity(this));

        newbook_btn.setOnClickListener(v -> OpenAct.openNewBookActivity(this));

        fenxi_btn.setOnClickListener(v -> OpenAct.openStatisticsActivity(this));

        // permitAll lifts StrictMode's thread checks for the calling main thread, so disk and
        // network work done there is not flagged.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        download.setOnClickListener(v -> {
            // Without a network the button does nothing and shows no message.
            if (!isNetworkConnected()) {
                return;
            }
            // The dialog is built on AppManager's current activity and stays up until one of the
            // reply branches below dismisses it.
            progDialog = new ProgressDialog(AppManager.getAppManager().currentActivity());
            progDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progDialog.setIndeterminate(false);
            progDialog.setCancelable(true);
            progDialog.setCanceledOnTouchOutside(false);
            progDialog.setMessage("正在下载数据...\n");
            progDialog.show();

            // doInBackground only enqueues the call and returns at once. Retrofit on Android
            // delivers onResponse and onFailure on the main thread, so the parsing and database
            // writes below run there.
            new AsyncTask<Void, Long, Void>() {
                @Override
                protected Void doInBackground(Void... voids) {
                    Call downloadCall = (Call) new LibraryRecord().downloadFile(app.getCurrentUser().getKhno());
                    downloadCall.enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                            if (response.isSuccessful()) {
                                Log.d("xinhua", "服务器连接并下载成功");
                                try {
                                    String result = null;
                                    // The body's first byte is a flag: 0 means the rest is UTF-8
                                    // text, and 1 means the rest is compressed and goes through
                                    // Compress.byteDecompress. For example, the bytes 0, '[', ']'
                                    // give the text "[]". Any other flag leaves result null, and
                                    // an empty body makes receivedByte[0] throw into the outer
                                    // catch.
                                    byte[] receivedByte = response.body().bytes();
                                    if(receivedByte[0]==(byte)0){//未进行压缩处理
                                       result = new String(receivedByte,1,receivedByte.length-1,"utf-8");
                                    }else if(receivedByte[0]==(byte)1){
                                        // The copy drops the flag byte, so a 10-byte body yields 9
                                        // compressed bytes.
                                        byte[] compressedByte = new byte[receivedByte.length-1];
                                        for(int i = 0 ; i<compressedByte.length; i++){
                                            compressedByte[i] = receivedByte[i+1];
                                        }

                                        byte[] resultByte = Compress.byteDecompress(compressedByte);
                                        result = new String(resultByte,"utf-8");
                                    }

                                    try {
                                        // The old records come back if anything below fails.
                                        db.beginTransaction();
                                        // Dropping and recreating the table empties it, so the
                                        // download replaces every local record rather than merging
                                        // with them.
                                        LibraryRecordDao.dropTable(db, true);
                                        LibraryRecordDao.createTable(db, true);

                                        Gson gson = new Gson();
                                        // The TypeToken supplies the generic list type, so Gson
                                        // maps each JSON array element onto a LibraryRecord.
                                        List<LibraryRecord> rs = gson.fromJson(result, new TypeToken<List<LibraryRecord>>() {
                                        }.getType());
                                        lrDao.insertInTx(rs);
                                        db.setTransactionSuccessful();
                                        db.endTransaction();
                                        rs.clear();
                                        Log.i("xinhua", "执行完毕：");
                                        // The count is read after the commit, and because the
                                        // table was recreated it equals the number of records just
                                        // inserted. Saving it on the user with insertOrReplace
                                        // keeps the badge value for later sessions, since onResume
                                        // reads gcCount from the current user.
                                        int libsize = lrDao.queryBuilder().list().size();
                                        app.getCurrentUser().setGcCount(libsize);
                                        app.getDaoSession().getUserDao().insertOrReplace(app.getCurrentUser());
                                        progDialog.dismiss();
                                        SystemUtils.msg(MainActivity.this, "下载成功\n共下载了" + libsize + "条馆藏数据");
                                        libbadge.show(String.valueOf(libsize));
                                        app.setLibraryToal(libsize);
                                    } catch (Exception e) {
                                        // Ending the transaction without setTransactionSuccessful
                                        // rolls it back. The inTransaction check avoids ending it
                                        // twice when the failure came after the commit.
                                        if (db.inTransaction()) {
                                            db.endTransaction();
                                        }
                                        progDialog.dismiss();
                                        Log.i("xinhua", "插表出错:" + e.getMessage());
                                        SystemUtils.msg(MainActivity.this, "下载失败\n" + e.getMessage());
                                    }

                                } catch (Exception e) {
                                    progDialog.dismiss();
                                    e.printStackTrace();
                                    SystemUtils.msg(MainActivity.this, "解压失败\n" + e.getMessage());
                                }

                            } else {
                                // A non-success HTTP status lands here, while onFailure below
                                // covers network errors and timeouts.
                                progDialog.dismiss();
                                Log.d("xinhua", "服务器连接失败");
                                SystemUtils.msg(MainActivity.this, "服务器连接失败");
                            }
                        }

                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {
                            Log.i("xinhua", "出错了" + t.getMessage());
                            progDialog.dismiss();
                            SystemUtils.msg(MainActivity.this, "服务器连接超时\n" + t.getMessage());
                        }
                    });

                    return null;
                }
            }.execute();

        });

    }
    /**
     * Streams a response body into lib.sql under the app's external files directory in 4096-byte
     * chunks, and returns true only when every chunk has been written and flushed. contentLength
     * feeds only the progress log and can be -1 when the length is unknown. An exception while
     * closing is caught by the outer catch and also returns false.
     */
    private boolean writeResponseBody(ResponseBody body) {
        try {
            File libFile = new File(getExternalFilesDir(null) + File.separator + "lib.sql");

            InputStream inputStream = null;
            OutputStream outputStream = null;

            try {
                byte[] fileReader = new byte[4096];

                long fileSize = body.contentLength();
                long fileSizeDownloaded = 0;

                inputStream = body.byteStream();
                outputStream = new FileOutputStream(libFile);

                while (true) {
                    int read = inputStream.read(fileReader);

                    if (read == -1) {
                        break;
                    }

                    outputStream.write(fileReader, 0, read);

                    fileSizeDownloaded += read;

                    Log.d("xinhua", "file download: " + fileSizeDownloaded + " of " + fileSize);
                }
                outputStream.flush();
                return true;
            } catch (IOException e) {
                return false;
            } finally {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            }
        } catch (IOException e) {
            return false;
        }
    }

    @OnClick(R.id.setting)
    public void toSetting(View view) {
        OpenAct.openSettingActivity(this);
    }
    @OnClick(R.id.wode)
    public void toOwn(View view){
        OpenAct.openPersonalityActivity(this);
    }

    @OnClick(R.id.back_header)
    public void backToHeader(View view) {
        logout();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back opens the logout confirmation; false is returned for every key and super is not
        // called.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            logout();
        }
        return false;
    }

    public void logout() {
        // On confirm, the current user is cleared, LoginActivity is started and every other
        // tracked activity is finished, leaving only the login screen.
        SystemUtils.showComfirmDialog(MainActivity.this, new SystemUtils.DialogComfirmCallBack("确定退出登录吗？", "确定", null) {
            @Override
            public void onComfirmclick(DialogInterface dialog, int which) {
                app.setUser(null);
                startActivity(new Intent(MainActivity.this, LoginActivity.class));
                AppManager.getAppManager().finishExceptActivity(LoginActivity.class);
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Counts are recomputed on every resume, so returning from another screen refreshes the
        // badges. This requires app.getCurrentUser() to be non-null.
        app.setAlreadyTotal(orderTempDao.queryBuilder().where(
                OrderTempDao.Properties.Flag.eq(0),
                OrderTempDao.Properties.Khno.eq(app.getCurrentUser().getKhno()),
                OrderTempDao.Properties.Ryno.eq(app.getCurrentUser().getRyno())).list().size());
        alrbadge.show(String.valueOf(app.getAlreadyTotal()));
        libbadge.show(String.valueOf(app.getCurrentUser().getGcCount()));
        // The extra condition appends GROUP BY on Dh to the WHERE clause, so the list has one row
        // per distinct Dh among this user's Flag 1 orders. For example, five rows with Dh values
        // A, A, B, C and C give 3.
        ordbadge.show(String.valueOf(orderTempDao.queryBuilder().where(
                OrderTempDao.Properties.Khno.eq(app.getCurrentUser().getKhno()),
                OrderTempDao.Properties.Ryno.eq(app.getCurrentUser().getRyno()),
                OrderTempDao.Properties.Flag.eq(1),
                new WhereCondition.StringCondition("1 GROUP BY " + OrderTempDao.Properties.Dh.name)
        ).list().size()));
        // newbadge counts every PicInfo row, with no filter by user.
        newbadge.show(String.valueOf(picInfoDao.queryBuilder().list().size()));
    }

}
