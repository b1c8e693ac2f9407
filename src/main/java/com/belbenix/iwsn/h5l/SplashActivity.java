/*
 * A launch screen that first waits for two startup callbacks. Once both arrive it handles a new
 * version name with a notice dialog and an optional permission request, initialises the SDKs,
 * waits up to ten seconds for MyApplication.isInit, starts reporting and ads, and then shows a
 * splash ad or pauses one second. isStartLoad lets loadSplash run only once, and intoMain does the
 * same for startToMain, which several timers and callbacks can reach. The stored "hasShow" flag,
 * true by default, chooses ModuleActivity, with default call settings written first, or
 * MainActivity.
 */
package com.belbenix.iwsn.h5l;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.BFYMethodListener;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.bfy.adlibrary.BFYAdMethod;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.SPUtils;
import com.belbenix.iwsn.h5l.app.MyApplication;
import com.belbenix.iwsn.h5l.util.AdConfig;
import com.belbenix.iwsn.h5l.util.AdUtil;
import com.belbenix.iwsn.h5l.util.CommonUtil;
import com.belbenix.iwsn.h5l.util.DialogClickInterface;
import com.belbenix.iwsn.h5l.util.NotifyUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

public class SplashActivity extends BaseActivity {
    @BindView(R.id.splashContainer)
    ViewGroup container;

    /**
     * Polls MyApplication.isInit; set back to null once the splash has started, so a later tick
     * cannot start it again.
     */
    private CountDownTimer countDownTimer;
    private CountDownTimer countDownTimerAd;
    private boolean hasShow;
    /**
     * Requested only when the remote isApplyInitPermission param is "true".
     */
    private final String[] generalPermission = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};

    @Override
    protected void initView(Bundle savedInstanceState) {
        // 禁用页面的滑动返回功能
        getSwipeBackLayout().setEnableGesture(false);

        hasShow = SPUtils.getInstance().getBoolean("hasShow", true);

        // The two async callbacks race, possibly on two threads. Whichever finishes second calls
        // loadSplash, and initParams and initTenseCity, set and read under one lock, record which
        // one has arrived.
        CommonUtil.initDaHangHaiParams(new CommonUtil.IDaHangHaiParamsCallback() {
            @Override
            public void onResult(boolean isSuccess) {
                synchronized (SplashActivity.this) {
                    initParams = true;
                    if (initTenseCity) {
                        SplashActivity.this.runOnUiThread(() -> loadSplash());
                    }
                }
            }
        });

        // Takes the same lock as onResult above. If this callback runs first it only sets
        // initTenseCity, and the later onResult sees that flag and loads. The success and
        // tenseCity arguments are not checked, so loading goes ahead either way.
        BFYMethod.getTenseCity("YOUR_APP_ID", "YOUR_APP_SECRET", "huawei", new BFYMethodListener.ITenseCityCallback() {
            @Override
            public void onShowResult(boolean success, boolean tenseCity, String code, String message) {
                synchronized (SplashActivity.this) {
                    if (initParams) {
                        SplashActivity.this.runOnUiThread(() -> loadSplash());
                    } else {
                        initTenseCity = true;
                    }
                }
            }
        });
    }

    private void loadSplash() {
        // Returns when the bound container is already gone or a load has begun. isStartLoad is set
        // before anything else, so a second call does nothing.
        if (container == null || isStartLoad) return;
        isStartLoad = true;
        // True only when the remote value equals "true" exactly; a missing key gives "" and so
        // false.
        MyApplication.getInstance().isApplyInitPermission = BFYConfig.getOtherParamsForKey("isApplyInitPermission", "").equals("true");
        String savedVersion = PreferenceUtil.getString("app_version", "");
        // An empty stored name means no version has been recorded yet. Any stored name that
        // differs from the running version name also shows the dialog.
        if (TextUtils.isEmpty(savedVersion) || !savedVersion.equals(AppUtils.getAppVersionName())) { //版本更新显示更新内容，初始化sdk
            NotifyUtil.showNoticeDialog(this, new DialogClickInterface() {
                @Override
                public void onKnow() {
                    MyApplication.getInstance().initAllSdk();
                    // The version name is saved only after the user accepts, so refusing shows the
                    // dialog again on the next launch.
                    PreferenceUtil.put("app_version", AppUtils.getAppVersionName());
                    if (MyApplication.getInstance().isApplyInitPermission) {
                        requestPermission();
                    } else {
                        // Skipping the permission request stores PhoneState as false, and
                        // startSplash passes that value to BFYMethod.setPhoneState.
                        PreferenceUtil.put("PhoneState", false);
                        startInitData();
                    }
                }

                @Override
                public void onRefused() {
                    // Refusing closes the screen without initialising any SDK.
                    finish();
                }
            });
        } else {
            // On a known version, both the dialog and the permission request are skipped.
            // PhoneState keeps whatever value was stored on an earlier run.
            MyApplication.getInstance().initAllSdk();
            startInitData();
        }
    }

    private boolean initParams;
    private boolean initTenseCity;
    private boolean isStartLoad;

    private void startInitData() {
        isNewUse();
        // 判断是否oaid已赋值
        if (MyApplication.getInstance().isInit) {
            startSplash();
        } else {
            // Ticks every 500 ms for up to 10 s, about 20 checks. The first tick that sees isInit
            // starts the splash and cancels the timer. If isInit is still false at 10 s, onFinish
            // stores "error" under "oaid_", forces isInit to true and starts the splash anyway.
            countDownTimer = new CountDownTimer(10000, 500) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if (MyApplication.getInstance().isInit) {
                        if (countDownTimer != null) {
                            startSplash();
                            countDownTimer.cancel();
                        }
                        countDownTimer = null;
                    }
                }

                @Override
                public void onFinish() {
                    SPStaticUtils.put("oaid_", "error");
                    MyApplication.getInstance().isInit = true;
                    startSplash();
                }
            }.start();
        }
    }

    private boolean intoMain;

    private void startSplash() {
        Log.e("asfasf", "oaid=" + SPStaticUtils.getString("oaid_", ""));
        BFYMethod.setPhoneState(PreferenceUtil.getBoolean("PhoneState", false));
        BFYMethod.report(this, "");
        BFYAdMethod.initAd(this, getResources().getString(R.string.app_name) + "_android", false, BFYConfig.getOtherParamsForKey("adJson", ""), false);
        // 展示开屏广告
        if (CommonUtil.isShowAd()) {
            // Polls every 500 ms until BFYAdMethod reports both its init steps done, then shows
            // the splash ad once and stops. If they are not ready within 10 s, onFinish goes on
            // without an ad.
            countDownTimerAd = new CountDownTimer(10000, 500) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if (BFYAdMethod.isNotInitAd()) return;
                    if (!BFYAdMethod.isTTInit()) return;
                    if (countDownTimerAd != null) {
                        // The value passed to showSplashAd is true when the user is VIP or
                        // BFYConfig.getTenseCity() returns true.
                        boolean vip = CommonUtil.getVip() || BFYConfig.getTenseCity();
                        SplashActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                AdUtil.showSplashAd(SplashActivity.this, container, vip, new AdConfig.SplashCallBack() {
                                    @Override
                                    public void skipNextPager() {
                                        startToMain();
                                    }
                                });
                            }
                        });
                        countDownTimerAd.cancel();
                    }
                    countDownTimerAd = null;
                }

                @Override
                public void onFinish() {
                    startToMain();
                }
            }.start();
        } else {
            // Without ads the screen stays for one second before moving on.
            new Handler().postDelayed(() -> startToMain(), 1000);
        }
    }

    private void requestPermission() {
        // When every permission is already granted, PhoneState becomes true and start-up goes on
        // at once. Otherwise the answer arrives in onRequestPermissionsResult under request code
        // 1315.
        boolean isGrantedPermission = NotifyUtil.checkPermission(this, generalPermission);
        if (!isGrantedPermission)
            ActivityCompat.requestPermissions(this, generalPermission, 1315);
        else {
            PreferenceUtil.put("PhoneState", true);
            startInitData();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissionString, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissionString, grantResults);
        if (container == null) return;
        // An empty permission array, as when the request is interrupted, starts nothing.
        if (permissionString.length != 0 && requestCode == 1315) {
            // Only the phone-state grant sets PhoneState. Denying the storage permissions still
            // lets start-up continue.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                PreferenceUtil.put("PhoneState", true);
            }
            //跳过时跳转
            startInitData();
        }
    }

    private void startToMain() {
        // The ad callback, the ad timer's onFinish and the delayed handler can each call this
        // method; only the first call moves on.
        if (intoMain) return;
        intoMain = true;
        if (hasShow) {
            SPUtils.getInstance().put("isRepeat", false);//是否重复震动和来电闪屏，普通闹钟设置时赋值
            SPUtils.getInstance().put("isVibrator", true); //震动开关状态
            SPUtils.getInstance().put("isShowCallTimeTip", true); //来电闪屏提示
            // When no default ringtone can be resolved, the null result leaves any stored
            // "callRing" unchanged.
            Uri defaultUri = RingtoneManager.getActualDefaultRingtoneUri(this, RingtoneManager.TYPE_RINGTONE);
            if (defaultUri != null) {
                SPUtils.getInstance().put("callRing", defaultUri.toString());
            }
            startActivity(new Intent(SplashActivity.this, ModuleActivity.class));
        } else {
            startActivity(new Intent(SplashActivity.this, MainActivity.class));
        }
        finish();
    }

    /**
     * "firstDay" is written once, on the first call ever. "newUser" is true for every launch on
     * that calendar day in the device's default time zone, and false on any later day.
     */
    private void isNewUse() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        //客户是否第一次进入app
        if (PreferenceUtil.getBoolean("firstInto", true)) {
            PreferenceUtil.put("firstInto", false);
            PreferenceUtil.put("firstDay", dateFormat.format(new Date()));
        }
        String day = dateFormat.format(new Date());
        //判断是否是第1天进入app
        if (day.equals(PreferenceUtil.getString("firstDay", ""))) {
            PreferenceUtil.put("newUser", true);
        } else {
            PreferenceUtil.put("newUser", false);
        }
    }

    /**
     * The empty override stops the default back action, so the user cannot leave during start-up.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }
}
