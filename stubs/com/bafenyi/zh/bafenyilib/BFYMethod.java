/** Stand-in for the maker's SDK entry points: local answers (not a tense city, ads on, not in review) and plain intents. */
package com.bafenyi.zh.bafenyilib;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.app.NotificationManagerCompat;

import com.bafenyi.zh.bafenyilib.activity.WebActivity;
import com.bafenyi.zh.bafenyilib.util.Enum;

public class BFYMethod {

    private static boolean phoneState;

    public static void getTenseCity(String appId, String appSecret, String channel, BFYMethodListener.ITenseCityCallback callback) {
        callback.onShowResult(true, false, "200", "");
    }

    public static boolean isShowAdState() {
        return true;
    }

    public static boolean isReviewState() {
        return false;
    }

    public static void setPhoneState(boolean state) {
        phoneState = state;
    }

    /** Statistics report: nothing is sent. */
    public static void report(Activity activity, String channel) {
    }

    public static void openUrl(Activity activity, Enum.UrlType type) {
        boolean feedback = type == Enum.UrlType.UrlTypeFeedBack;
        activity.startActivity(new Intent(activity, WebActivity.class)
                .putExtra(WebActivity.EXTRA_TITLE, feedback ? "意见反馈" : "更多应用")
                .putExtra(WebActivity.EXTRA_URL, (feedback ? "https://feedback.example/feedback?app=" : "https://feedback.example/more-apps?app=")
                        + activity.getPackageName()));
    }

    public static void score(Activity activity) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    public static void share(Activity activity) {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, activity.getApplicationInfo().loadLabel(activity.getPackageManager())
                        + " market://details?id=" + activity.getPackageName());
        activity.startActivity(Intent.createChooser(send, null));
    }

    /** True when the app's notifications are disabled, so the app should ask to turn them on. */
    public static boolean isShowNotification(Context context) {
        return !NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}
