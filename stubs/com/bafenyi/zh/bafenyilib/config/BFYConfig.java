/** Stand-in for the maker's SDK config: remote params loaded locally by BFYRequest.getParams, plus app info. */
package com.bafenyi.zh.bafenyilib.config;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.blankj.utilcode.util.Utils;

import java.util.Arrays;
import java.util.List;
import java.util.Properties;

public class BFYConfig {

    /** The params as last loaded, kept in the app's preferences like the SDK's own cache. */
    private static SharedPreferences params() {
        return Utils.getApp().getSharedPreferences("bfy_params", Context.MODE_PRIVATE);
    }

    /** Called by BFYRequest.getParams with the loaded params. */
    public static void setParams(Properties params, String updateTime) {
        SharedPreferences.Editor editor = params().edit().clear();
        for (String key : params.stringPropertyNames()) {
            editor.putString(key, params.getProperty(key));
        }
        editor.apply();
        PreferenceUtil.put("bfy_last_update_time", updateTime);
    }

    public static String getOtherParamsForKey(String key, String def) {
        return params().getString(key, def);
    }

    public static String getUpdateVersion() {
        return getOtherParamsForKey("update_version", "0");
    }

    public static String getAppVersionCode() {
        Application app = Utils.getApp();
        try {
            return String.valueOf(app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            return "0";
        }
    }

    public static String getLastUpdateTime() {
        return PreferenceUtil.getString("bfy_last_update_time", "");
    }

    public static boolean getTenseCity() {
        return false;
    }

    public static String getAdServer() {
        return "local";
    }

    public static String getStaticticalAppid() {
        return "YOUR_STATISTICAL_APP_ID";
    }

    public static String getStatisticalAppSecret() {
        return "YOUR_STATISTICAL_APP_SECRET";
    }

    /** Called by BFYRequest.getMoreAppPic with the picture addresses, comma-separated. */
    public static void setMoreAppPics(String pics) {
        PreferenceUtil.put("bfy_more_app_pics", pics);
    }

    /** The pictures cached by the last successful BFYRequest.getMoreAppPic, or null before one. */
    public static List<String> getMoreAppPics() {
        String pics = PreferenceUtil.getString("bfy_more_app_pics", "");
        return pics.isEmpty() ? null : Arrays.asList(pics.split(","));
    }
}
