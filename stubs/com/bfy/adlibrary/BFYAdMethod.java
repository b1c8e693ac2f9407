/** Stand-in for the ad SDK (not rebuilt): initialises instantly and never shows an ad. */
package com.bfy.adlibrary;

import android.app.Activity;
import android.view.ViewGroup;

import com.bfy.adlibrary.impl.BannerAdCallback;
import com.bfy.adlibrary.impl.FullScreenVideoAdCallback;
import com.bfy.adlibrary.impl.RewardVideoAdCallBack;
import com.bfy.adlibrary.impl.SplashAdCallBack;

public class BFYAdMethod {

    private static boolean init;

    public static void initAd(Activity activity, String appName, boolean isDebug, String adJson, boolean isCheckAllow) {
        init = true;
    }

    public static boolean isNotInitAd() {
        return !init;
    }

    public static boolean isTTInit() {
        return init;
    }

    /** No splash ad: moves straight on. */
    public static void showSplashAd(Activity activity, ViewGroup container, String adServer, String adJson, boolean ifSkipOpen,
                                    String splashType, SplashAdCallBack callBack) {
        callBack.skipNextPager();
    }

    /** No video: reports a load error only; the caller's own timer decides. */
    public static void showRewardVideoAd(Activity activity, boolean isNewUser, String adServer, String adJson, RewardVideoAdCallBack callBack) {
        callBack.onErrorRewardVideo(false, "no ad", 0, false);
    }

    /** No banner: no callback, so the banner stays hidden. */
    public static void showBannerAd(Activity activity, boolean isNewUser, String adServer, String adJson, ViewGroup container, BannerAdCallback callBack) {
    }

    public static void showFullScreenVideoAd(Activity activity, String adServer, String adJson, FullScreenVideoAdCallback callBack) {
        callBack.error(false, "no ad", 0);
    }
}
