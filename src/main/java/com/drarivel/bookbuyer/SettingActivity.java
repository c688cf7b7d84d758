/*
 * Settings screen for the signed-in user. initData loads the app's current User into the widgets
 * and uses its status to choose which menu rows appear. The option handlers then edit that same
 * User object in place. Those edits reach the UserDao only in onPause and confirmDefault, and both
 * also set status to 1. A status of 0 shows only the confirm row, whose handler saves the user and
 * moves on to MainActivity. Any other status shows the back row, which opens a popup whose
 * itemsOnClick listener logs out or quits. The clear row deletes order and library records behind
 * a confirm dialog and a password check.
 */
package com.drarivel.bookbuyer;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.drarivel.bookbuyer.Bean.User;
import com.drarivel.bookbuyer.adjustview.SettingpopupWindow;
import com.drarivel.bookbuyer.db.LibraryRecordDao;
import com.drarivel.bookbuyer.db.OrderTempDao;
import com.drarivel.bookbuyer.db.UserDao;
import com.drarivel.bookbuyer.utils.OpenAct;
import com.drarivel.bookbuyer.utils.StringUtils;
import com.drarivel.bookbuyer.utils.SystemUtils;
import com.drarivel.bookbuyer.utils.UpdateApp;

public class SettingActivity extends BaseActivity {
	@BindView(R.id.default_num_ed)
	EditText defaultNum;
	@BindView(R.id.menu_header)
	TextView menuHeader;
	@BindView(R.id.cj_repeat_book_cb)
	CheckBox cj_repeat_book_cb;
	@BindView(R.id.cj_other_book_cb)
	CheckBox cj_other_book_cb;
	@BindView(R.id.system_menu_back_manager)
	RelativeLayout system_menu_back_manager;
	@BindView(R.id.system_menu_confirm_manager)
	RelativeLayout system_menu_confirm_manager;
	@BindView(R.id.back_header)
	Button back_header;

	private LayoutInflater inflater;
	/**
	 * The user being edited, loaded in initData; every option handler writes to it, and onPause
	 * and confirmDefault persist it.
	 */
	User user;

	SharedPreferences sp;

	private UserDao userDao;
	private LibraryRecordDao libraryRecordDao;
	private OrderTempDao orderTempDao;
	/**
	 * Created anew on each back() click; itemsOnClick reads this field to dismiss whichever popup
	 * is currently showing.
	 */
	SettingpopupWindow menuWindow;
	

	@OnClick(R.id.back_header)
	public void backToHeader(View view) {
		super.onBackPressed();
	}

	@OnClick(R.id.system_menu_contact_manager)
	public void aboutUs(View view) {
		Intent intent = new Intent(this, ConstactActivity.class);
		startActivity(intent);
	}

	@OnClick(R.id.system_menu_update_version_manager)
	public void updateVersion() {
		if (!isNetworkConnected()) {
			return;
		}
		UpdateApp.updateVersion(this, true);
	}

	@Override
	public int getLayoutId() {
		return R.layout.setting;
	}

	@Override
	public void initData() {
		menuHeader.setText("系统设置");
		user = app.getCurrentUser();
		userDao = app.getDaoSession().getUserDao();
		libraryRecordDao = app.getDaoSession().getLibraryRecordDao();
		orderTempDao = app.getDaoSession().getOrderTempDao();
		// Status 0 hides the back row and the header back button and shows only the confirm row,
		// so the user has to leave through confirmDefault. Any other status does the opposite.
		if (user.getStatus() == 0) {
			system_menu_back_manager.setVisibility(View.GONE);
			back_header.setVisibility(View.GONE);
			system_menu_confirm_manager.setVisibility(View.VISIBLE);
		} else {
			system_menu_back_manager.setVisibility(View.VISIBLE);
			back_header.setVisibility(View.VISIBLE);
			system_menu_confirm_manager.setVisibility(View.GONE);
		}

		defaultNum.setText(user.getCpqty() + "");
		cj_repeat_book_cb.setChecked(user.isRepeatBook);
		cj_other_book_cb.setChecked(user.isCollectOtherBook);
		// Disabled so the count text changes only through reduce and increase, which both parse it
		// as an integer.
		defaultNum.setEnabled(false);
		inflater = LayoutInflater.from(this);
		// Clears the flag, then sets it again if the box is now checked, so after each click the
		// user field matches the checkbox.
		cj_repeat_book_cb.setOnClickListener(view -> {
			user.setRepeatBook(false);
			if (((CheckBox) view).isChecked()) {
				user.setRepeatBook(true);
			}
		});

		cj_other_book_cb.setOnClickListener(view -> {
			user.setCollectOtherBook(false);
			if (((CheckBox) view).isChecked()) {
				user.setCollectOtherBook(true);
			}
		});
	}

	@OnClick(R.id.reduce_btn)
	public void reduce() {
		// 1 is the lower bound. For example, at 2 a tap sets 1 and the next tap only shows the
		// message. increase has no upper bound.
		if (Integer.valueOf(defaultNum.getText().toString().trim()) == 1) {
			OpenAct.show(SettingActivity.this, "抱歉，当前值已是最小值，不能再减！");
			return;
		}
		defaultNum.setText((Integer.valueOf(defaultNum.getText().toString().trim()) - 1) + "");
		// The new value is stored on app first and then read back into user.cpqty, so both hold
		// the same count.
		app.setDefaultCollectNum(Integer.valueOf(defaultNum.getText().toString().trim()));
		user.setCpqty(app.getDefaultCollectNum());
	}

	@OnClick(R.id.increase_btn)
	public void increase() {
		defaultNum.setText((Integer.valueOf(defaultNum.getText().toString().trim()) + 1) + "");
		app.setDefaultCollectNum(Integer.valueOf(defaultNum.getText().toString().trim()));
		user.setCpqty(app.getDefaultCollectNum());
	}

	@OnClick(R.id.system_menu_back_manager)
	public void back(View view) {
		menuWindow = new SettingpopupWindow(this, itemsOnClick);
		menuWindow.showAtLocation((View) this.findViewById(R.id.system_menu_back_manager),
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

	}

	@OnClick(R.id.system_menu_common_manager)
	public void common() {
		startActivity(new Intent(SettingActivity.this, SettingCommonActivity.class));
	}

	@OnClick(R.id.system_menu_clear_manager)
	public void clear() {
		SystemUtils.showComfirmDialog(this, new SystemUtils.DialogComfirmCallBack("警告", "确定",
				"该操作将会清空馆藏数据与所有采集订单记录，是否继续？") {

			@Override
			public void onComfirmclick(DialogInterface dialogInterface, int which) {
				AlertDialog.Builder builder = new AlertDialog.Builder(SettingActivity.this);
				View view = LayoutInflater.from(SettingActivity.this).inflate(R.layout.edittext_dialog, null);
				TextView cancel = view.findViewById(R.id.choosepage_cancel);
				TextView sure = view.findViewById(R.id.choosepage_sure);
				EditText edittext = view.findViewById(R.id.choosepage_edittext);
				final Dialog dialog = builder.create();
				dialog.show();
				dialog.getWindow().setContentView(view);
				dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
				cancel.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Toast.makeText(SettingActivity.this, "取消清空数据!", Toast.LENGTH_SHORT).show();
						dialog.dismiss();
					}
				});
				sure.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Clearing goes ahead when the user has no stored password or the typed
						// text equals it exactly; otherwise nothing is deleted.
						if (!StringUtils.isEmpty(user.getPassword())
								&& !edittext.getText().toString().equals(user.getPassword())) {
							Toast.makeText(SettingActivity.this, "清空失败，请检查密码输入", Toast.LENGTH_SHORT).show();
						} else {
							// Both tables are emptied. The app's running totals and the current
							// user's gc count are then reset to 0, so the counters agree with the
							// empty tables.
							orderTempDao.deleteAll();
							libraryRecordDao.deleteAll();
							app.setAlreadyTotal(0);
							app.getCurrentUser().setGcCount(0);
							app.setLibraryToal(0);
							Toast.makeText(SettingActivity.this, "清空成功!", Toast.LENGTH_SHORT).show();
						}
						dialog.dismiss();
					}

				});
			}
		});
	}

	@OnClick(R.id.system_menu_confirm_manager)
	public void confirmDefault() {
		// Saved with the status read in initData; status becomes 1 afterwards only in memory, and
		// onPause writes the user again when this screen leaves.
		userDao.insertOrReplace(user);
		user.setStatus(1);
		app.setUser(user);
		startActivity(new Intent(this, MainActivity.class));
		AppManager.getAppManager().finishExceptActivity(MainActivity.class);
	}


	@Override
	protected void onPause() {
		super.onPause();
		// Runs every time the screen leaves the foreground, so the option edits made here persist
		// even when confirm is never pressed.
		user.setStatus(1);
		userDao.insertOrReplace(user);
		// After cancelAcount there is no current user, and none is set again.
		if (app.getCurrentUser() != null) {
			app.setUser(user);
		}
	}

	public void cancelAcount() {
		// Must run before startActivity, so that the onPause caused by leaving this screen finds
		// no current user and does not set it back.
		app.setUser(null);
		startActivity(new Intent(SettingActivity.this, LoginActivity.class));
		AppManager.getAppManager().finishExceptActivity(LoginActivity.class);
	}

	// 为弹出窗口实现监听类
	private View.OnClickListener itemsOnClick = new View.OnClickListener() {
		public void onClick(View v) {
			// The popup is dismissed first for every button, including ids the switch ignores.
			menuWindow.dismiss();
			switch (v.getId()) {
			case R.id.cancel_acount_btn:
				cancelAcount();
				break;
			case R.id.quit_app:
				quitApp();
				break;
			default:
				break;
			}

		}
	};

	public void quitApp() {
		AppManager.getAppManager().finishAllActivity();
	}

}
