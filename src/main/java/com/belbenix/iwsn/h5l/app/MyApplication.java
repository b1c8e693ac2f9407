/*
 * Holds the Application singleton and sets up the utility and Realm libraries when the process
 * starts. On request it also fetches the device OAID into shared preferences. getInstance returns
 * null until onCreate has run. After initAllSdk is called, both callbacks set isInit, so code
 * waiting on it is released even when the lookup fails.
 */
package com.belbenix.iwsn.h5l.app;

import android.app.Application;

import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.Utils;
import com.belbenix.iwsn.h5l.util.DeviceIdHelper;

import io.realm.Realm;

public class MyApplication extends Application {
    private static MyApplication instance;
    /**
     * True when the remote update version is newer than this app's version; set by MainActivity.
     */
    public static boolean isOldUpdate;
    public boolean isApplyInitPermission;
    /**
     * Set once the OAID lookup has answered, with an id or a failure. SplashActivity polls it, and
     * the answer may arrive on a worker thread.
     */
    public volatile boolean isInit;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Utils.init(this);
        Realm.init(this);
    }

    /**
     * Asks for the OAID and stores it under "oaid_".
     */
    public void initAllSdk() {
        new DeviceIdHelper(new DeviceIdHelper.AppIdsUpdater() {
            @Override
            public void OnIdsAvalid(String ids) {
                // Only a successful lookup writes this key. A failure leaves any earlier value in
                // place.
                SPStaticUtils.put("oaid_", ids);
                isInit = true;
            }

            @Override
            public void OnFaild(String msg) {
                isInit = true;
            }
        }).getDeviceIds(this);
    }
}
