package com.drarivel.bookbuyer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.drarivel.bookbuyer.Bean.User;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import retrofit2.Call;

public class SettingCommonActivityTest extends ScreenTestBase {

    private void change(SettingCommonActivity activity, String original, String changed, String again) {
        ((EditText) activity.findViewById(R.id.original_pwd_et)).setText(original);
        activity.new_pwd_et.setText(changed);
        activity.confirm_pwd_et.setText(again);
        click(activity, R.id.confirm_btn);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void refusalsThenTheServerAndLocalPasswordChange() throws Exception {
        logIn("K001", "1001", "123456", 2, 1);
        SettingCommonActivity activity = Robolectric.buildActivity(SettingCommonActivity.class).setup().get();
        change(activity, "123456", "", "");
        assertEquals("请输入完整信息!", ShadowToast.getTextOfLatestToast());
        change(activity, "123456", "654321", "654320");
        assertEquals("两次输入新密码不一致!", ShadowToast.getTextOfLatestToast());
        change(activity, "111111", "654321", "654321");
        assertEquals("原始密码错误，请检查重新输入!", ShadowToast.getTextOfLatestToast());

        change(activity, "123456", "654321", "654321");
        await(() -> "654321".equals(app.getDaoSession().getUserDao().load("1001").getPassword()));
        assertEquals("修改成功，请重新登录!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        confirm();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        Call<User> relogin = (Call<User>) new User().login(Map.of("khno", "K001", "ryno", "1001", "password", "654321"));
        assertNull(relogin.execute().body().getBeanStatus());
    }
}
