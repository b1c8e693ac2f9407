/*
 * Queries the package manager and the activity manager about installed apps and this app's own
 * state. setTopApp calls isRunningForeground first and searches the running tasks only when the
 * app is not already in front; appIsExist stands alone.
 */
package com.belbenix.iwsn.h5l.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.List;

public class SystemHelper {
    //判断该App是否存在,用包名获取
    public static boolean appIsExist(Context context, String packages) {
        // A blank or whitespace-only name returns false without any query. Otherwise the installed
        // list is scanned in order and the loop stops at the first exact match. The match uses the
        // untrimmed name, so a real package name with surrounding spaces comes back false.
        boolean isExist = false;
        if (!"".equals(packages.trim())) {
            PackageInfo packageInfo;
            List<PackageInfo> packageInfos;
            PackageManager pm = context.getPackageManager();
            packageInfos = pm.getInstalledPackages(PackageManager.GET_UNINSTALLED_PACKAGES);
            for (int i = 0; i < packageInfos.size(); i++) {
                packageInfo = packageInfos.get(i);
                if (packageInfo.packageName.equals(packages)) {
                    isExist = true;
                    break;
                }
            }
        }
        return isExist;
    }

    /**
     * 设置应用程序到前端
     */
    public static void setTopApp(Context context) {
        // Nothing happens when the app is already in front. Otherwise up to 100 running tasks are
        // checked, and the first whose top activity belongs to this package is moved to the front
        // with no flags.
        if (!isRunningForeground(context)) {
        /*管理任务*/
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
             /*获得当前运行的task(任务)*/
            List<ActivityManager.RunningTaskInfo> taskInfoList = activityManager.getRunningTasks(100);
            for (ActivityManager.RunningTaskInfo taskInfo : taskInfoList) {
             /*找到本应用的 task，并将它切换到前台*/
                if (taskInfo.topActivity.getPackageName().equals(context.getPackageName())) {
                    activityManager.moveTaskToFront(taskInfo.id, 0);
                    break;
                }
            }
        }
    }

    /**
     * @return 返回true，应用程序在前台运行
     */
    public static boolean isRunningForeground(Context context) {
        // Returns true only if some running process has foreground importance and the same process
        // name as this app's main process, so a foreground secondary process of this app does not
        // count.
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcessInfos = activityManager.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcessInfos) {
            if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    && appProcess.processName.equals(context.getApplicationInfo().processName)) {
                return true;
            }
        }
        return false;
    }
}
