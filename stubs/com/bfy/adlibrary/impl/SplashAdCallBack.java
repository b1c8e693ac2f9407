/** Stand-in for the ad SDK's splash ad callback. */
package com.bfy.adlibrary.impl;

public interface SplashAdCallBack {
    void skipNextPager();

    void OnError(boolean isBaiduRequest, String code, int requestType);

    void OnShow(boolean isBaiduRequest);

    void OnClick();
}
