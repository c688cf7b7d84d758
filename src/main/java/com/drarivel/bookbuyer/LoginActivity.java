/*
 * Login screen that restores saved input from the "user" preferences and then accepts a login in
 * one of two ways. The first is a locally stored User row matching khno and ryno. If none matches,
 * it does a server login followed by a fetch of all users for that khno, and caches them in the
 * User table. Every successful path ends in remember(), which sets the current user on the app,
 * writes the inputs to preferences and opens the settings or main screen. A saved auto-login
 * switch state makes initData call login(null) itself.
 */
package com.drarivel.bookbuyer;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.drarivel.bookbuyer.Bean.User;
import com.drarivel.bookbuyer.db.LibraryRecordDao;
import com.drarivel.bookbuyer.db.OrderTempDao;
import com.drarivel.bookbuyer.db.UserDao;
import com.drarivel.bookbuyer.httpTransport.NetCall;
import com.drarivel.bookbuyer.utils.OpenAct;
import com.drarivel.bookbuyer.utils.StringUtils;
import com.drarivel.bookbuyer.view.LoginView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class LoginActivity extends BaseActivity implements LoginView {


    @BindView(R.id.khno_ed)
    EditText khno_ed;
    @BindView(R.id.ryno_ed)
    EditText ryno_ed;
    @BindView(R.id.password_ed)
    EditText password_ed;
    @BindView(R.id.switch_auto)
    Switch switch_auto;
    SharedPreferences sp;
    /**
     * 设置开关的状态
     */
    Boolean status = false;
    User user;

    private boolean flag;
    private Toast toast;
    private UserDao userDao;
    private OrderTempDao orderTempDao;
    private SharedPreferences.Editor editor;
    private LibraryRecordDao libraryRecordDao;
    private ProgressDialog progDialog = null;

    @Override
    public int getLayoutId() {
        return R.layout.login;
    }

    @Override
    public void initData() {
        sp = getSharedPreferences("user", MODE_PRIVATE);
        // One Toast is created here and reused through setText everywhere, so a new message
        // replaces the previous one instead of stacking.
        toast = OpenAct.getToast(this, "登录成功!");
        khno_ed.setText(sp.getString("khno_ed", ""));
        ryno_ed.setText(sp.getString("ryno_ed", ""));
        password_ed.setText(sp.getString("password_ed", ""));
        status = sp.getBoolean("status", false);
        switch_auto.setChecked(status);
        editor = sp.edit();
        setOnClickLister();

        // The DAOs must be assigned before the auto-login below, because login and remember query
        // them.
        userDao = app.getDaoSession().getUserDao();
        orderTempDao = app.getDaoSession().getOrderTempDao();
        libraryRecordDao = app.getDaoSession().getLibraryRecordDao();
        if (status) {
            login(null);
        }

    }

    public void setOnClickLister() {
        switch_auto.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    status = true;
                } else {
                    status = false;
                }
                // commit writes synchronously, so the switch state is stored before the next read
                // of these preferences.
                editor.putBoolean("status", status);
                editor.commit();
            }
        });
    }

    @OnClick(R.id.login_btn)
    public void login(View view) {
        // Blank or whitespace-only khno or ryno stops here, while an empty password is allowed
        // through.
        if (khno_ed.getText().toString().trim().equals("") || ryno_ed.getText().toString().trim().equals("")) {
            toast.setText("请填写完整登录信息!");
            toast.show();
            return;
        }
        // Local path: a cached User with both numbers must exist. The same lookup runs again below
        // to take the first match, so with duplicate rows the first one returned wins.
        if ( userDao.queryBuilder().list().size()>0&&
             userDao.queryBuilder().where(
                UserDao.Properties.Khno.eq(khno_ed.getText().toString()),
                UserDao.Properties.Ryno.eq(ryno_ed.getText().toString())
        ).list().size() >0 ){
            user = userDao.queryBuilder().where(
                    UserDao.Properties.Khno.eq(khno_ed.getText().toString()),
                    UserDao.Properties.Ryno.eq(ryno_ed.getText().toString())
            ).list().get(0);
            // When the cached password is empty no comparison is made and any typed password
            // passes. Otherwise the typed text, untrimmed, must equal it exactly.
            if (!StringUtils.isEmpty(user.getPassword())) {
                if (password_ed.getText().toString().equals(user.getPassword())) {
                    remember();
                } else {
                    toast.setText("密码不正确");
                    toast.show();
                    return;
                }

            } else {
                remember();
            }

        }else {
            // Server path: the three raw, untrimmed inputs go as a map to User.login, and the
            // reply is handled in the NetCall callbacks below.
            Map<String,String> requestMap = new HashMap<>();
            requestMap.put("ryno",ryno_ed.getText().toString());
            requestMap.put("khno",khno_ed.getText().toString());
            requestMap.put("password",password_ed.getText().toString());
           new NetCall<User>(){

               @Override
               public Call<User> getDataFromNet() {
                   return (Call) new User().login(requestMap);
               }

               @Override
               public void CallBackProcess(Object t) {
                   User u = (User) t;
                   // The library total is reset to 0 on any server reply, before its content is
                   // checked.
                   app.setLibraryToal(0);
                   // A reply with an empty khno counts as a failed login and shows the generic
                   // failure text.
                   if (!StringUtils.isEmpty(u.getKhno())) {
                       loginResult(t);
                   } else {
                       onError(null);
                   }
               }
               @Override
               public void FailProcess(Object t,Throwable throwable) {
                   onError(throwable);
               }
               @Override
               public void CallBackProcessOnViewException(Exception e) {
                   onError(e);
               }

           };

        }

    }
    @Override
    public void loginResult(Object t) {
                user = (User) t;
                // A non-null bean status on the returned user is treated as a failed login.
                if (user.getBeanStatus() != null) {
                    onError(null);
                } else {
                    // Second request: all users under the returned khno are saved with
                    // insertOrReplaceInTx, so later logins with any of those numbers take the
                    // local path in login.
                    new NetCall<List<User>>(){
                        @Override
                        public Call<List<User>> getDataFromNet() {
                            return (Call) new User().findUserByCustomer(user.getKhno());
                        }

                        @Override
                        public void CallBackProcess(Object t) {
                            List<User> list = (List<User>)t;
                            if(!StringUtils.isListEmpty(list)) {
                                userDao.insertOrReplaceInTx(list);
                            }
                            // remember runs even when the list is empty, and it uses the user from
                            // the login reply, not a row from the list.
                            remember();
                        }

                        @Override
                        public void FailProcess(Object t,Throwable throwable) {
                            onError(throwable);
                        }
                        @Override
                        public void CallBackProcessOnViewException(Exception e) {
                            onError(e);
                        }
                    };
                }

    }

    @OnClick(R.id.register_btn)
    public void register() {
        toast.setText("抱歉，暂未开放注册功能，如需申请账号，请联系管理人员!");
        toast.show();
    }

    public void remember() {
        flag = false;
        // alreadyTotal becomes the number of OrderTemp rows with Flag 0 for this khno and ryno;
        // for example, three such rows give 3.
        app.setAlreadyTotal(orderTempDao.queryBuilder().where(
                OrderTempDao.Properties.Flag.eq(0),
                OrderTempDao.Properties.Khno.eq(user.getKhno()),
                OrderTempDao.Properties.Ryno.eq(user.getRyno())).list().size());
        app.setUser(user);
        editor.putString("khno_ed", khno_ed.getText().toString().trim());
        editor.putString("ryno_ed", ryno_ed.getText().toString().trim());
        // The password is kept only for auto-login, which needs it.
        editor.putString("password_ed", status ? password_ed.getText().toString().trim() : "");
        editor.putBoolean("status", status);
        editor.commit();
        // A user whose status is 0 is sent to the settings screen, and any other value opens the
        // main screen.
        if (user.getStatus() == 0) {
            OpenAct.openSettingActivity(LoginActivity.this);
        } else {
            OpenAct.openMainActivity(LoginActivity.this);
        }
        toast.cancel();
    }
    @Override
    public void setData(Object data) {

    }

    @Override
    public void onError(Throwable throwable) {
        // A null throwable, as passed by the reply checks above, shows the generic failure text;
        // otherwise the exception's message is shown.
        toast.setText(throwable == null ? "登录失败" : throwable.getMessage());
        toast.show();
    }
}
