/** Stand-in for the ad SDK's full-screen video callback. */
package com.bfy.adlibrary.impl;

public interface FullScreenVideoAdCallback {
    void error(boolean isBaiduRequest, String code, int requestType);

    void OnClose();

    void onRewardSuccessShow();
}
