/*
 * Static app helpers: a toast, ad and VIP checks derived from remote config flags, a remote
 * parameter refresh, and task and process checks that TimerService uses to bring the app forward.
 * Two separate VIP stores exist. isVip reads the "isPro" PreferenceUtil flag, while setVip and
 * getVip use the "isVip" key in SPUtils, so a value written by one pair is not seen by the other.
 */
package com.belbenix.iwsn.h5l.util;

import android.app.ActivityManager;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.request.BFYRequest;
import com.bafenyi.zh.bafenyilib.request.BFYRequestListener;
import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.blankj.utilcode.util.SPUtils;
import com.belbenix.iwsn.h5l.R;

import java.util.List;

public class CommonUtil {

    /**
     * Pool of display names for generated contacts.
     */
    public static String[] randomName = new String[]{"Leon", "biubiu", "TOWER", "Robin", "caropro", "Mu", "夹心", "慕羽", "小蜡笔", "空山", "德芙先生", "野生小可爱", "豆子", "芥末", "lris大倩"};

    /**
     * Thirteen default avatar drawables that pair with the name pool.
     */
    public static int[] localImg = new int[]{R.drawable.ic_default_wechat_avatar_1, R.drawable.ic_default_wechat_avatar_2, R.drawable.ic_default_wechat_avatar_3,
            R.drawable.ic_default_wechat_avatar_4, R.drawable.ic_default_wechat_avatar_5, R.drawable.ic_default_wechat_avatar_6, R.drawable.ic_default_wechat_avatar_7,
            R.drawable.ic_default_wechat_avatar_8, R.drawable.ic_default_wechat_avatar_9, R.drawable.ic_default_wechat_avatar_10, R.drawable.ic_default_wechat_avatar_11,
            R.drawable.ic_default_wechat_avatar_12, R.drawable.ic_default_wechat_avatar_13
    };

    /**
     * Phone number prefixes available for generated numbers.
     */
    public static String[] defaultPhone = new String[]{"188", "155", "138", "187"};

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }

    /**
     * 判断是否展示广告
     *
     * @return 非审核状态且后台配置的全局展示广告状态为true时展示广告
     */
    public static boolean isShowAd() {
        return !BFYMethod.isReviewState() && BFYMethod.isShowAdState();
    }

    /**
     * 获取是否是Vip
     */
    public static boolean isVip() {
        // True whenever ads are off, for example in review state. Otherwise the stored isPro flag
        // decides, and it defaults to false.
        return !isShowAd() || PreferenceUtil.getBoolean("isPro", false);
    }


    public interface IDaHangHaiParamsCallback {
        void onResult(boolean status);
    }

    public static void initDaHangHaiParams(IDaHangHaiParamsCallback callback) {
        // Computed before the refresh, so it reflects the update_version value already cached. It
        // is true when that value is empty or absent.
        boolean finalSetAudit = BFYConfig.getOtherParamsForKey("update_version", "").equals("");
        // Fetches a server timestamp and then the parameters. If the timestamp request fails,
        // local time in whole seconds is used instead, for example 12345678 ms becomes "12345".
        BFYRequest.getTimeStamp(new BFYRequestListener.TimeStampResult() {
            @Override
            public void onResult(boolean status, String timestamp) {
                if (status) {
                    BFYRequest.getParams(timestamp, BFYConfig.getLastUpdateTime(), new BFYRequestListener.GetParamsResult() {
                        @Override
                        public void onResult(boolean status) {
                            Log.e("asfafa0", "asd= " + BFYConfig.getOtherParamsForKey("isNeedAmend", ""));
                            // The callback runs before isAudit is written, so it still sees the
                            // previous isAudit value.
                            callback.onResult(status);
                            if (finalSetAudit) {
                                PreferenceUtil.put("isAudit", false);
                            }
                        }
                    });
                } else {
                    long timeSeconds = System.currentTimeMillis() / 1000;
                    timestamp = String.valueOf(timeSeconds);
                    BFYRequest.getParams(timestamp, BFYConfig.getLastUpdateTime(), new BFYRequestListener.GetParamsResult() {
                        @Override
                        public void onResult(boolean status) {
                            callback.onResult(status);
                            if (finalSetAudit) {
                                PreferenceUtil.put("isAudit", false);
                            }
                        }
                    });
                }
            }
        });
    }

    public static void setVip(boolean isVip) {
        SPUtils.getInstance().put("isVip", isVip);
    }

    /**
     * Returns true whenever ads are off or in review state. Otherwise it returns the stored isVip
     * flag, which defaults to false.
     */
    public static boolean getVip() {
        if (BFYMethod.isShowAdState() && !BFYMethod.isReviewState()) {
            return SPUtils.getInstance().getBoolean("isVip", false);
        }
        return true;
    }

    public static String getLocalAdJson() {
        return "{\"gdt_id\":\"YOUR_GDT_APP_ID\",\"tt_id\":\"YOUR_TT_APP_ID\"}";
    }

    /*将本应用的任务移到前台*/
    public static void moveTaskToFront(Context mContext) {

        ActivityManager activityManager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);

        if (activityManager == null) {
            return;
        }
        // Looks at up to 100 running tasks and moves the first one whose top activity belongs to
        // this package to the front. Newer Android versions only return the caller's own tasks
        // here.
        List<ActivityManager.RunningTaskInfo> appTaskList = activityManager.getRunningTasks(100);
        for (ActivityManager.RunningTaskInfo appTask : appTaskList) {
            if (appTask.topActivity.getPackageName().equals(mContext.getPackageName())) {
                activityManager.moveTaskToFront(appTask.id, 0);
                return;
            }
        }
    }

    /* 判断应用是否处于后台*/
    public static boolean isBackground(Context mContext) {

        // Stays false when the package's process is not in the list at all.
        boolean isBackground = false;

        ActivityManager activityManager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);

        if (activityManager == null) {
            return false;
        }
        List<ActivityManager.RunningAppProcessInfo> runningProcesses = activityManager.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo processInfo : runningProcesses) {
            if (processInfo.processName.equals(mContext.getPackageName())) {
                // Any importance other than IMPORTANCE_FOREGROUND, a merely visible process for
                // example, counts as background.
                if (processInfo.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    isBackground = true;
                }
                break;
            }
        }
        return isBackground;
    }

}
