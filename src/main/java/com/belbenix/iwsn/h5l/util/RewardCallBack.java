/*
 * Single-method callback, onRewardSuccessShow, for the reward-shown event.
 */
package com.belbenix.iwsn.h5l.util;

public interface RewardCallBack {
    void onRewardSuccessShow();
}
