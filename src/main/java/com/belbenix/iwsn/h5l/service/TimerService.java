/*
 * Runs a one-shot countdown and, when it ends, brings the app forward and opens a call screen
 * chosen by the bean's call type. Clients bind, get the instance through TimerBinder, then call
 * startTimer, poll isCountDown and may call cancelCountTimer. The isCountDown flag is shared
 * between those calls and the timer callbacks. Near the end of the count the screen is woken and
 * the keyguard disabled. On creation the service starts the app's launch activity if no running
 * process carries the package name.
 */
package com.belbenix.iwsn.h5l.service;

import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.Log;

import com.belbenix.iwsn.h5l.PhoneActivity;
import com.belbenix.iwsn.h5l.WeChatActivity;
import com.belbenix.iwsn.h5l.bean.RecommendBean;
import com.belbenix.iwsn.h5l.util.CommonUtil;

import java.util.List;

public class TimerService extends Service {

    /**
     * Most recently started timer, kept so cancelCountTimer can stop it; null until the first
     * startTimer.
     */
    private CustomCountTimer customCountTimer;

    /**
     * Set by startTimer and again on every tick, so polling callers see true for the whole run.
     */
    private boolean isCountDown;

    /**
     * Bean from the last startTimer call, read back by getRecommendBean even after the timer has
     * finished.
     */
    private RecommendBean recommendBean;

    @Override
    public void onCreate() {
        super.onCreate();

        // Without the activity service the relaunch check is skipped entirely.
        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager == null) {
            return;
        }
        String packageName = getPackageName();
        // Compares against the package name because an app's main process is named after its
        // package by default.
        boolean isRunning = isRunningProcess(activityManager, packageName);
        if (!isRunning) {
            Intent intent = getPackageManager().getLaunchIntentForPackage(packageName);
            if (intent != null) {
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new TimerBinder();
    }

    /**
     * Linear scan of the running process list. It returns false when the system returns a null
     * list. TextUtils.equals also tolerates a null process name.
     */
    private boolean isRunningProcess(ActivityManager activityManager, String processName) {

        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = activityManager.getRunningAppProcesses();
        if (runningAppProcesses == null) return false;

        for (ActivityManager.RunningAppProcessInfo appProcessInfo : runningAppProcesses) {
            String name = appProcessInfo.processName;
            Log.i("KeepLifeService", "进程名称: " + name);

            if (TextUtils.equals(name, processName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Ticks every 1000 ms. isCountDown is cleared by cancelCountTimer, or 1.5 s after onFinish;
     * recommendBean stays.
     */
    public void startTimer(RecommendBean recommendBean, long millisInFuture) {
        this.recommendBean = recommendBean;
        isCountDown = true;
        // With a 1000 ms interval, a 10000 ms timer ticks about once per second with shrinking
        // remaining times before onFinish.
        customCountTimer = new CustomCountTimer(millisInFuture, 1000, recommendBean);
        customCountTimer.start();
    }

    public RecommendBean getRecommendBean() {
        return recommendBean;
    }

    public void cancelCountTimer() {
        if (customCountTimer != null) {
            customCountTimer.cancel();
        }
        isCountDown = false;
    }

    public boolean isCountDown() {
        return isCountDown;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it is killed. The intent is
        // ignored here, so a null redelivery does no harm.
        return START_STICKY;
    }

    /**
     * Returns the service instance itself, so a bound client in the same process calls its methods
     * directly.
     */
    public class TimerBinder extends Binder {
        public TimerService getService() {
            return TimerService.this;
        }
    }

    // 唤醒屏幕并解锁
    private void wakeUpAndUnlock(Context context) {
        // Disables the keyguard through a KeyguardLock. It then acquires a wake lock with
        // ACQUIRE_CAUSES_WAKEUP, which turns the screen on at acquire time. The lock is released
        // straight away, so the screen then follows its normal timeout.
        KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        KeyguardManager.KeyguardLock keyguardLock = keyguardManager.newKeyguardLock("unLock");
        keyguardLock.disableKeyguard();
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        PowerManager.WakeLock wl = pm.newWakeLock(
                PowerManager.ACQUIRE_CAUSES_WAKEUP |
                        PowerManager.SCREEN_DIM_WAKE_LOCK, "bright");
        wl.acquire();
        wl.release();
    }

    /**
     * Keeps its own copy of the bean, so each timer launches the call screen for the bean it was
     * started with.
     */
    private class CustomCountTimer extends CountDownTimer {

        private RecommendBean recommendBean;

        private CustomCountTimer(long millisInFuture, long countDownInterval, RecommendBean recommendBean) {
            super(millisInFuture, countDownInterval);
            this.recommendBean = recommendBean;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            isCountDown = true;
            // Integer division truncates. For example, 1999 ms gives 1 and 950 ms gives 0, so
            // every tick with under 2 s left passes the check below, and the wake-up may run more
            // than once.
            long time = millisUntilFinished / 1000;
            Log.i("CustomCountTimer", "onTick: " + time);
            if (time <= 1) {
                // 亮屏并解锁
                wakeUpAndUnlock(getApplicationContext());
            }
        }

        @Override
        public void onFinish() {
            // If the app process is not in the foreground, its task is moved to the front before
            // the call screen is launched.
            if (CommonUtil.isBackground(getApplicationContext())) {
                CommonUtil.moveTaskToFront(getApplicationContext());
            }

            // 定时结束 跳转模拟来电或微信来电页面
            new Handler().postDelayed(() -> isCountDown = false, 1500);

            // isCountDown is only cleared 1.5 s after the finish, so pollers still see true while
            // the call screen opens.
            Intent intent = new Intent();
            // Exact comparison: only "phone" opens PhoneActivity, and any other call type opens
            // WeChatActivity.
            if (recommendBean.getCallType().equals("phone")) {
                intent.setClass(TimerService.this.getApplicationContext(), PhoneActivity.class);
            } else {
                intent.setClass(TimerService.this.getApplicationContext(), WeChatActivity.class);
            }
            intent.putExtra("recommendBean", recommendBean);
            // NEW_TASK is required to start an activity from a service context. SINGLE_TOP with
            // CLEAR_TOP reuses an existing instance of the target instead of stacking a new one.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
            Log.i("CustomCountTimer", "高版本");
            // Request code 0 with FLAG_UPDATE_CURRENT means each finish reuses the same
            // PendingIntent and replaces its extras with the current bean.
            PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            try {
                pendingIntent.send();
            } catch (PendingIntent.CanceledException e) {
                e.printStackTrace();
            }
        }
    }

}
