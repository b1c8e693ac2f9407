/** Stand-in for the ad SDK's reward video callback. */
package com.bfy.adlibrary.impl;

public interface RewardVideoAdCallBack {
    void onShowRewardVideo(boolean isBaiduRequest);

    void onCloseRewardVideo(boolean isEffectiveClick);

    void onErrorRewardVideo(boolean isBaiduRequest, String code, int requestType, boolean isCloseVideoManually);

    void onGetReward(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMessage);
}
