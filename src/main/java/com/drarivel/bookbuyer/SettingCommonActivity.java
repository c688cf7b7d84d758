/*
 * Password-change screen. confirm checks, in order, the network, that both new-password fields are
 * filled and equal, and the old password against the current user's stored one. Only then does it
 * send the request through a NetCall. On success the new password is written to the local user
 * record and passwordChanged is set. A dialog that cannot be cancelled then sends the user to
 * LoginActivity, and onKeyDown reads passwordChanged so that back does nothing after that point.
 */
package com.drarivel.bookbuyer;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.drarivel.bookbuyer.Bean.User;
import com.drarivel.bookbuyer.db.UserDao;
import com.drarivel.bookbuyer.httpTransport.NetCall;
import com.drarivel.bookbuyer.utils.OpenAct;
import com.drarivel.bookbuyer.utils.StringUtils;
import com.drarivel.bookbuyer.utils.SystemUtils;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

public class SettingCommonActivity extends BaseActivity {
	@BindView(R.id.menu_header)
	TextView menuHeader;
	@BindView(R.id.original_pwd_et)
	EditText original_pwd_et;
	@BindView(R.id.new_pwd_et)
	EditText new_pwd_et;
	@BindView(R.id.confirm_pwd_et)
	EditText confirm_pwd_et;
	private UserDao userDao;
	/**
	 * Set only after a successful server reply; once it is true, the back key is ignored.
	 */
	private boolean passwordChanged = false;

	@Override
	public int getLayoutId() {
		return R.layout.setting_common;
	}

	@Override
	public void initData() {
		menuHeader.setText("通用-修改个人信息");
		userDao = app.getDaoSession().getUserDao();
	}

	@OnClick(R.id.back_header)
	public void backToHeader(View view) {
		finish();
	}

	@OnClick(R.id.confirm_btn)
	public void confirm() {
		if (!isNetworkConnected()) {
			// 弹出dialog
			SystemUtils.showCustomDialog(SettingCommonActivity.this,
					new SystemUtils.DialogComfirmCallBack("提示", "确定", "网络连接失败，无法修改数据!") {

						@Override
						public void onComfirmclick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}

					});
			return;
		}

		// Empty new or confirm fields stop here; the original field may be empty.
		if (confirm_pwd_et.getText().toString().equals("") || new_pwd_et.getText().toString().equals("")) {
			 OpenAct.show(SettingCommonActivity.this, "请输入完整信息!");
			 return;
		}
		if (!confirm_pwd_et.getText().toString().equals(new_pwd_et.getText().toString())) {
			 OpenAct.show(SettingCommonActivity.this, "两次输入新密码不一致!");
			 return;
		}
		// The old password is checked only when one is stored; with none stored, any original
		// input passes.
		if (!StringUtils.isEmpty(app.getCurrentUser().getPassword()))
			if (!app.getCurrentUser().getPassword().equals(original_pwd_et.getText().toString())) {
				 OpenAct.show(SettingCommonActivity.this, "原始密码错误，请检查重新输入!");
				 return;
			}

		// 提交到后台
		Map<String, String> requestMap = new HashMap<String, String>();
		requestMap.put("ryno", app.getCurrentUser().getRyno());
		requestMap.put("khno", app.getCurrentUser().getKhno());
		requestMap.put("password", original_pwd_et.getText().toString());
		requestMap.put("newPassword", new_pwd_et.getText().toString());
		new NetCall<User>() {
			@SuppressWarnings("unchecked")
			public Call<User> getDataFromNet() {
				return (Call) new User().updatePassword(requestMap);
			}
			public void CallBackProcess(Object baseResp) {
				User user = (User) baseResp;
				// A non-empty beanStatus in the reply means the change was refused; its text is
				// shown and nothing local changes.
				if (!StringUtils.isEmpty(user.getBeanStatus())) {
					// 弹出dialog
					SystemUtils.msg(SettingCommonActivity.this, "修改失败:" + user.getBeanStatus());
				} else {
					app.getCurrentUser().setPassword(new_pwd_et.getText().toString());
					userDao.update(app.getCurrentUser());
					passwordChanged = true;
					SystemUtils.showDialogUnenabledCancel(SettingCommonActivity.this,
							new SystemUtils.DialogComfirmCallBack("", "确定", "修改成功，请重新登录!") {

								@Override
								public void onComfirmclick(DialogInterface dialog, int which) {
									startActivity(new Intent(SettingCommonActivity.this, LoginActivity.class)
											.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
									AppManager.getAppManager().finishExceptActivity(LoginActivity.class);
								}

							});
				}
			}
			public void FailProcess(Object call, Throwable t) {
				onError(t);
			}
			@Override
			public void CallBackProcessOnViewException(Exception e) {
				onError(e);
			}
		};
	}

	private void onError(Throwable t) {
		OpenAct.show(SettingCommonActivity.this, t.getMessage());
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// After a successful change, back is swallowed so the user must go through the login
		// dialog; both branches return false.
		if (keyCode == KeyEvent.KEYCODE_BACK && passwordChanged) {
		} else if (keyCode == KeyEvent.KEYCODE_BACK) {
			super.onBackPressed();
		}
		return false;
	}
}
