/** Stand-in for the maker's billing SDK (not rebuilt): always unpaid; no order is ever found. */
package com.bafenyi.zh.bafenyipaylib;

import android.app.Activity;
import android.app.Application;

public class PayUtil {

    public interface PaySuccess {
        void onSuccess();
    }

    private static boolean testPurchase;

    /** TEST ONLY: lets a test's own call make pay/restorePay report a purchase. Never call from app code. */
    public static void setTestPurchase(boolean purchased) {
        testPurchase = purchased;
    }

    public static void setGoodInfo(String goodCode, String goodName) {
    }

    public static void pay(Activity activity, String money, PaySuccess callback) {
        if (testPurchase) {
            callback.onSuccess();
        }
    }

    public static void restorePay(Activity activity, PaySuccess callback) {
        if (testPurchase) {
            callback.onSuccess();
        }
    }

    public static void checkOrderForHome(Application application, Activity activity, String appId, String appSecret,
                                         String goodCode, String goodCode2, String money, boolean isShow, PaySuccess callback) {
    }
}
