/*
 * Static helpers that wrap BFYAdMethod for reward-video, splash and banner ads, plus a network
 * check and one shared loading dialog. A reward request skips ads for VIP users and needs a
 * network. It then shows the dialog, starts a 6 s fallback timer and requests the ad. A shown ad
 * cancels the timer, and closing the ad reports the result. The timer, the failure counter and the
 * dialog are static fields, so every call shares them and they assume one reward flow at a time.
 */
package com.belbenix.iwsn.h5l.util;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.bfy.adlibrary.BFYAdMethod;
import com.bfy.adlibrary.impl.BannerAdCallback;
import com.bfy.adlibrary.impl.RewardVideoAdCallBack;
import com.bfy.adlibrary.impl.SplashAdCallBack;
import com.belbenix.iwsn.h5l.R;

import per.goweii.anylayer.AnyLayer;

public class AdUtil {

    public static void showRewardVideoAd(Activity context, String loadText, boolean showErrorAd, AdConfig.RewardVideoCallBack callBack) {
        // A finishing activity cannot host the loading dialog or the ad.
        if (context.isFinishing()) {
            return;
        }
        // VIP users, including everyone when ads are switched off, are granted the reward at once
        // with true.
        if (CommonUtil.isVip()) {
            callBack.onSuccessGetReward(true);
            return;
        }
        // Without a network only a toast is shown, and the callback is never called.
        if (!isNetworkConnected(context)) {
            CommonUtil.showToast(context, "网络未连接，请连接网络！");
            return;
        }
        showLoadingDialog(context, loadText);
        // Fallback window: if no ad is shown within 6 s, onFinish decides the outcome. onTick only
        // logs the remaining seconds.
        countDownTimer = new CountDownTimer(6000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                Log.e("1910", "l: " + millisUntilFinished / 1000);
            }

            @Override
            public void onFinish() {
                closeLoadingDialog();
                try {
                    // With showErrorAd true, the first timeout finds mAdError 0, shows the failure
                    // toast and sets it to 1. The next timeout finds 1, resets it to 0 and grants
                    // the reward. With false the target is 2, which nothing here writes, so every
                    // timeout shows the toast.
                    if (mAdError == (showErrorAd ? 1 : 2)) {
                        mAdError = 0;
                        callBack.onSuccessGetReward(true);
                    } else {
                        CommonUtil.showToast(context, "加载失败，请重试！");
                        mAdError = 1;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        countDownTimer.start();
        // The adJson remote parameter, empty by default, is handed to the ad library along with
        // the ad server.
        BFYAdMethod.showRewardVideoAd(context, true, BFYConfig.getAdServer(), BFYConfig.getOtherParamsForKey("adJson", ""), new RewardVideoAdCallBack() {
            @Override
            public void onShowRewardVideo(boolean status) {
                // banAd is true while a reward video is on screen and false again once it closes.
                PreferenceUtil.put("banAd", true);
                callBack.adShow();
                // Timer and dialog work is moved onto the UI thread because the activity's views
                // are touched.
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A shown ad clears any earlier timeout failure, so the next timeout
                        // starts counting from zero again.
                        mAdError = 0;
                        if (countDownTimer != null) {
                            countDownTimer.cancel();
                        }
                        closeLoadingDialog();
                    }
                });
            }

            /**
             * @param status true 观看完广告，false 没有观看完广告中间关闭
             * */
            @Override
            public void onCloseRewardVideo(boolean status) {
                PreferenceUtil.put("banAd", false);
                // After 100 ms the failure counter is reset and the watched flag is forwarded as
                // the reward result.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mAdError = 0;
                        callBack.onSuccessGetReward(status);
                    }
                }, 100);
            }

            /**
             * @param errResult 是否有填充
             * @param position  广告源id 可以自己自定义
             */
            @Override
            public void onErrorRewardVideo(boolean errResult, String msg, int position, boolean needWatchAd) {
            }

            @Override
            public void onGetReward(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMessage) {
            }

        });
    }

    /**
     * Shows a splash ad in viewGroup. The splashAd parameter defaults to "one", and only
     * skipNextPager reaches the caller. Errors, shows and clicks are ignored, so callers move on
     * only when skipNextPager is called.
     */
    public static void showSplashAd(Activity context, ViewGroup viewGroup, boolean ifSkipOpen, AdConfig.SplashCallBack callBack) {
        if (context.isFinishing()) {
            return;
        }
        BFYAdMethod.showSplashAd(context, viewGroup, BFYConfig.getAdServer(), BFYConfig.getOtherParamsForKey("adJson", ""), ifSkipOpen, BFYConfig.getOtherParamsForKey("splashAd", "one"), new SplashAdCallBack() {
            @Override
            public void skipNextPager() {
                callBack.skipNextPager();
            }

            @Override
            public void OnError(boolean isBaiduRequest, String code, int requestType) {

            }

            @Override
            public void OnShow(boolean b) {

            }

            @Override
            public void OnClick() {

            }
        });
    }

    /**
     * Banner广告
     *
     * @param context
     * @param viewGroup 需要展示广告的容器
     * @param closeView 关闭按钮
     * @param key       用来判断用户是否关闭了该广告，关闭后以此为key存入true，如果对应的键值为true，则不展示广告
     */
    public static void showBannerAd(Activity context, ViewGroup viewGroup, View closeView, String key) {

        // Both views are hidden first, so nothing is visible until the ad library reports onShow.
        viewGroup.setVisibility(View.GONE);
        closeView.setVisibility(View.GONE);

        // VIP users, or users who closed this banner before under key, get nothing; the views stay
        // hidden.
        if (CommonUtil.isVip() || PreferenceUtil.getBoolean(key, false)) {
            return;
        }

        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dismissal is stored under key, so later calls with the same key return
                // early.
                PreferenceUtil.put(key, true);
                viewGroup.setVisibility(View.GONE);
                closeView.setVisibility(View.GONE);
            }
        });

        BFYAdMethod.showBannerAd(context, true, BFYConfig.getAdServer(), BFYConfig.getOtherParamsForKey("adJson", ""), viewGroup, new BannerAdCallback() {
            @Override
            public void onShow() {
                viewGroup.setVisibility(View.VISIBLE);
                closeView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onHide() {
                // An ad hidden by the library is also recorded as closed, so it does not come back
                // for this key.
                PreferenceUtil.put(key, true);
                viewGroup.setVisibility(View.GONE);
                closeView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 判断网络是否连接
     */
    public static boolean isNetworkConnected(Context context) {
        // A null context, or no active network, gives false. Otherwise the result is the active
        // network's isAvailable.
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                return mNetworkInfo.isAvailable();
            }
        }
        return false;
    }

    /**
     * Shared by every reward request; a newer request replaces the reference to the older timer.
     */
    private static CountDownTimer countDownTimer;


    /**
     * Timeout failure counter: 0 after success or a shown ad, 1 after a failed timeout.
     */
    private static int mAdError;

    /**
     * Only the most recently shown dialog is referenced, so closeLoadingDialog dismisses just that
     * one.
     */
    private static AnyLayer loadingDialog;

    /**
     * msg must be non-null because equals is called on it. An empty msg keeps the layout's own
     * text.
     */
    public static void showLoadingDialog(Context context, String msg) {
        loadingDialog = AnyLayer.with(context)
                .contentView(R.layout.dialog_loading_ad)
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .backgroundColorInt(context.getResources().getColor(R.color.color_000000_80))
                .bindData(layer -> {
                    TextView tvMsg = layer.getView(R.id.tv_text);
                    if (!msg.equals("")) {
                        tvMsg.setText(msg);
                    }
                    ImageView ivLoading = layer.getView(R.id.ivLoading);
                    // A full turn about the image's centre, lasting 1 s, linear and repeated
                    // without end, gives a steady spinner.
                    RotateAnimation rotateAnimation = new RotateAnimation(
                            /* fromDegrees */    0,
                            /* toDegrees */      360,
                            /* pivotXType */     Animation.RELATIVE_TO_SELF,
                            /* pivotXValue */    0.5f,
                            /* pivotYType */     Animation.RELATIVE_TO_SELF,
                            /* pivotYValue */    0.5f);
                    rotateAnimation.setDuration(1000);// 设置动画持续时间
                    rotateAnimation.setInterpolator(new LinearInterpolator());// 不停顿
                    rotateAnimation.setRepeatCount(-1);//设置重复次数
                    rotateAnimation.setRepeatMode(Animation.RESTART);//每次从头开始执行
                    ivLoading.startAnimation(rotateAnimation);
                });
        loadingDialog.show();
    }

    /**
     * Does nothing if no dialog was ever created; otherwise it dismisses the last one shown.
     */
    public static void closeLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

}
