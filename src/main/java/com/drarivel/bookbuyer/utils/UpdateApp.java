/*
 * Checks the server for a newer app package and opens the update screen when one is found.
 * updateVersion sends a NetCall whose body is a one-element list holding the apk URL. The version
 * is parsed from the file name and compared part by part with the installed versionName. A manual
 * check reports every outcome in a message and opens UpdateActivity directly. An automatic check
 * stays silent unless a newer version exists, and then asks first in a confirmation dialog.
 */
package com.drarivel.bookbuyer.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.drarivel.bookbuyer.Bean.Customer;
import com.drarivel.bookbuyer.httpTransport.NetCall;

import java.util.List;

import retrofit2.Call;

public class UpdateApp {
    public static void updateVersion(final Activity act, final boolean isManual) {
        new NetCall<List<String>>() {
            @SuppressWarnings("unchecked")
            @Override
            public Call<List<String>> getDataFromNet() {
                // The raw Call cast is unchecked; the body is only treated as a list of strings
                // inside CallBackProcess.
                return (Call) new Customer().getUrl();
            }

            @Override
            public void CallBackProcess(Object obj) {
                @SuppressWarnings("unchecked")
                List<String> rs = (List<String>) obj;
                // Only a list of exactly one URL is acted on; a null, empty or longer list counts
                // as no update.
                if (rs != null && rs.size() == 1) {
                    String url = rs.get(0);
                    String localVersion = UpdateApp.getAPPLocalVersion(act);
                    // When StringUtils.isEmpty reports the installed version empty, no comparison
                    // is made and the check ends as if up to date.
                    if (StringUtils.isEmpty(localVersion)) {
                        if (isManual) {
                            SystemUtils.msg(act, "目前已经是最新版本");
                        }
                        return;
                    }
                    int lastIndexOf = url.lastIndexOf("/");
                    // Example: a file name "appV1.2.3.apk" splits on V to "1.2.3.apk" and then to
                    // "1.2.3". A name without V makes index [1] throw, and because NetCall calls
                    // this method inside try/catch, a manual check then shows the network-failure
                    // message.
                    String apkVersion = url.substring(lastIndexOf + 1, url.length()).split("V")[1].split(".apk")[0];
                    if (compareVersion(apkVersion, localVersion) > 0) {
                        // Automatic checks ask in a dialog first; manual checks go straight to the
                        // update screen.
                        if (!isManual) {
                            SystemUtils.showCustomDialog(act, new SystemUtils.DialogComfirmCallBack("有可用的最新版本", "确定", "检测到最新版本" + apkVersion + ",是否升级？") {
                                @Override
                                public void onComfirmclick(DialogInterface dialog, int which) {
                                    OpenAct.openUpdate(act, url, apkVersion);
                                }
                            });

                        } else {
                            OpenAct.openUpdate(act, url, apkVersion);
                        }
                    } else {
                        if (isManual) {
                            SystemUtils.msg(act, "目前已经是最新版本");
                        }
                    }
                } else {
                    if (isManual) {
                        SystemUtils.msg(act, "目前已经是最新版本");
                    }
                }
            }

            @Override
            public void FailProcess(Object call, Throwable t) {
                // Failures stay silent on automatic checks and are shown only on manual ones.
                if (isManual) {
                    SystemUtils.msg(act, "网络请求失败，无法获取版本信息");
                }
            }

            @Override
            public void CallBackProcessOnViewException(Exception e) {
                if (isManual) {
                    SystemUtils.msg(act, "网络请求失败，无法获取版本信息");
                }
            }
        };
    }

    /**
     * Compares dotted versions part by part as whole numbers, so 1.10 is after 1.9 and 1.0.1 after
     * 1.0; a missing part counts as 0.
     */
    private static int compareVersion(String a, String b) {
        // Example: "1.10" against "1.9" compares 1 with 1, then 10 with 9, and returns a positive
        // value. A non-numeric part makes parseInt throw NumberFormatException.
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : 0, i < y.length ? Integer.parseInt(y[i]) : 0);
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    /**
     * Returns the installed package's versionName, or null when the package manager cannot find
     * the package.
     */
    private static String getAPPLocalVersion(Context ctx) {
        PackageManager manager = ctx.getPackageManager();
        try {
            PackageInfo info = manager.getPackageInfo(ctx.getPackageName(), 0);
            Log.i("xinhua", "版本名: " + info.versionName);
            Log.i("xinhua", "版本号：" + info.versionCode);
            return info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }
}
