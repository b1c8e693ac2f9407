/*
 * Callback interfaces through which AdUtil reports reward-video results, ad display and splash-ad
 * skips.
 */
package com.belbenix.iwsn.h5l.util;

public class AdConfig {
    public interface RewardVideoCallBack {
        void onSuccessGetReward(boolean isAudit);

        void adShow();
    }

    public interface SplashCallBack {
        /**
         * 跳过
         */
        void skipNextPager();
    }
}
