/*
 * Keeps process-wide state for the screens: the greenDAO session, the logged-in user and counts
 * the screens share. openDb must run before getDaoSession returns anything but null, and
 * getOrderId needs a user to have been set.
 */
package com.drarivel.bookbuyer;

import android.app.Application;
import android.content.Context;

import com.drarivel.bookbuyer.Bean.User;
import com.drarivel.bookbuyer.db.DaoMaster;
import com.drarivel.bookbuyer.db.DaoSession;
import com.drarivel.bookbuyer.utils.AppConfig;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The application: holds the local database session and the logged-in user with the counts the
 * screens share.
 */
public class AppContext extends Application {
    public DaoSession daoSession;
    private User user;
    private int alreadyTotal;
    private int libraryTotal;
    private int defaultCollectNum;

    public String getConfigProperty(String key) {
        return AppConfig.getAppConfig(this).getConfigProperty(key);
    }

    public void openDb() {
        // greenDAO's DevOpenHelper drops and recreates every table when the schema version rises,
        // so stored lines do not survive an upgrade.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this, "bookbuyer.db");
        daoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

    /**
     * The default collect count starts from the user's own cpqty.
     */
    public void setUser(User user) {
        this.user = user;
        // A null user leaves defaultCollectNum at its last value.
        if (user != null) {
            defaultCollectNum = user.getCpqty();
        }
    }

    public User getCurrentUser() {
        return user;
    }

    public int getAlreadyTotal() {
        return alreadyTotal;
    }

    public void setAlreadyTotal(int alreadyTotal) {
        this.alreadyTotal = alreadyTotal;
    }

    public void setLibraryToal(int libraryTotal) {
        this.libraryTotal = libraryTotal;
    }

    public int getDefaultCollectNum() {
        return defaultCollectNum;
    }

    public void setDefaultCollectNum(int defaultCollectNum) {
        this.defaultCollectNum = defaultCollectNum;
    }

    /**
     * 订单号：yyyyMMddHHmmss + 人员编号
     */
    public String getOrderId(Context context) {
        // Fourteen timestamp digits followed by the user's ryno, so ryno "1001" gives an
        // 18-character id; with no user set this throws NullPointerException.
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date()) + user.getRyno();
    }
}
