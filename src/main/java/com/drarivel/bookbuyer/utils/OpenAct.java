/*
 * Static shortcuts for toasts and for starting each screen of the app with an explicit Intent.
 * Each open method starts one activity class and adds no flags, so the caller's Context should be
 * an Activity. Only openUpdate passes data, the download URL and version name as extras. getToast
 * returns the toast without showing it, so the caller decides when to show or cancel it.
 */
package com.drarivel.bookbuyer.utils;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.drarivel.bookbuyer.AlreadyGatherActivity;
import com.drarivel.bookbuyer.GatherActivity;
import com.drarivel.bookbuyer.LibQueryActivity;
import com.drarivel.bookbuyer.MainActivity;
import com.drarivel.bookbuyer.MyOrderActivity;
import com.drarivel.bookbuyer.NewBookActivity;
import com.drarivel.bookbuyer.PersonalityActivity;
import com.drarivel.bookbuyer.SettingActivity;
import com.drarivel.bookbuyer.StatisticsActivity;
import com.drarivel.bookbuyer.UpdateActivity;

public class OpenAct {
    public static Toast getToast(Context contx, String str) {
        return Toast.makeText(contx, str, Toast.LENGTH_SHORT);
    }

    public static void show(Context contx, String str) {
        Toast.makeText(contx, str, Toast.LENGTH_SHORT).show();
    }

    public static void showLong(Context contx, String str) {
        Toast.makeText(contx, str, Toast.LENGTH_LONG).show();
    }

    public static void openMainActivity(Context contx) {
        Intent intent = new Intent(contx, MainActivity.class);
        // Without FLAG_ACTIVITY_NEW_TASK, Android expects startActivity to be called on an
        // Activity Context, so callers pass an Activity here and in the methods below.
        contx.startActivity(intent);
    }

    public static void openSettingActivity(Context contx) {
        Intent intent = new Intent(contx, SettingActivity.class);
        contx.startActivity(intent);
    }

    public static void openPersonalityActivity(Context contx) {
        Intent intent = new Intent(contx, PersonalityActivity.class);
        contx.startActivity(intent);
    }

    public static void openLocalGather(Context context) {
        Intent intent = new Intent(context, GatherActivity.class);
        context.startActivity(intent);
    }

    public static void openLibQuery(Context context) {
        Intent intent = new Intent(context, LibQueryActivity.class);
        context.startActivity(intent);
    }

    public static void openAlreadyGather(Context context) {
        Intent intent = new Intent(context, AlreadyGatherActivity.class);
        context.startActivity(intent);
    }

    public static void openMyOrderActivity(Context context) {
        Intent intent = new Intent(context, MyOrderActivity.class);
        context.startActivity(intent);
    }

    /**
     * Extras go under the keys "url" and "versionName"; UpdateApp calls this with the apk URL and
     * the version parsed from its file name.
     */
    public static void openUpdate(Context context, String url, String versionName) {
        Intent intent = new Intent(context, UpdateActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("versionName", versionName);
        context.startActivity(intent);
    }

    public static void openNewBookActivity(Context context) {
        Intent intent = new Intent(context, NewBookActivity.class);
        context.startActivity(intent);
    }

    public static void openStatisticsActivity(Context context) {
        Intent intent = new Intent(context, StatisticsActivity.class);
        context.startActivity(intent);
    }
}
