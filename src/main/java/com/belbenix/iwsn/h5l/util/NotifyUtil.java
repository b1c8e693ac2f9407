/*
 * Shows the consent dialogs that gate first use, wires the agreement links, and prompts about
 * notification access. showNoticeDialog is the entry point. Agreeing reports onKnow to the
 * caller's DialogClickInterface, while refusing swaps in the setTipsExit dialog, which reports
 * either onKnow or onRefused through that same callback. Both dialogs build their text with
 * setClickableSpan, whose SpannableClickable opens NetWebActivity with a page number.
 * checkNotifyPermission keeps the last prompt date in SPUtils under "notifyDate" and uses
 * getGapCount to space prompts at least seven days apart; showOpenNotifyDialog then hands off to
 * goToSettingOpenNotify to reach a system settings screen.
 */
package com.belbenix.iwsn.h5l.util;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.belbenix.iwsn.h5l.BaseActivity;
import com.belbenix.iwsn.h5l.NetWebActivity;
import com.belbenix.iwsn.h5l.R;
import com.belbenix.iwsn.h5l.app.MyApplication;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import per.goweii.anylayer.AnimHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

public class NotifyUtil {

    /**
     * 首次提示框
     */
    public static void showNoticeDialog(Context context, DialogClickInterface onClickCallBack) {
        // Neither an outside tap nor the back key closes this dialog, so the caller hears back
        // only through one of the two buttons. The context must be a BaseActivity, because the
        // refuse button casts it for setTipsExit.
        AnyLayer.with(context)
                .contentView(R.layout.dialog_notice)
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .backgroundColorInt(ContextCompat.getColor(context, R.color.bg_90000))
                .contentAnim(new LayerManager.IAnim() {
                    @Override
                    public Animator inAnim(View content) {
                        return AnimHelper.createAlphaInAnim(content);
                    }

                    @Override
                    public Animator outAnim(View content) {
                        return AnimHelper.createAlphaOutAnim(content);
                    }
                })
                .onClick((layer, v) -> {
                    //同意并继续
                    onClickCallBack.onKnow();
                    // The callback runs before the dismiss, so the layer is still up while the
                    // caller reacts to the agreement.
                    layer.dismiss();
                }, R.id.tvKnow)
                .onClick((layer, v) -> {
                    //不同意，再次提示
                    setTipsExit((BaseActivity) context, onClickCallBack);
                    // The second dialog is shown before this one is dismissed, so there is no
                    // moment with neither prompt on screen. The original callback is passed on, so
                    // the final answer still reaches the caller.
                    layer.dismiss();
                }, R.id.tvRefuse)
                .bindData(layer -> {
                    // The message is appended piece by piece so that only the two bracketed titles
                    // carry click spans; the numbers 1 and 2 become the page numbers sent to
                    // NetWebActivity.
                    String appName = AppUtils.getAppName();
                    SpannableStringBuilder spannableString = new SpannableStringBuilder();
                    spannableString.append("感谢您使用");
                    spannableString.append(appName);
                    spannableString.append("!\n为了更好的保护您的个人信息安全，希望您仔细阅读");
                    spannableString.append(setClickableSpan(context, "《用户协议》", 1));
                    spannableString.append("和");
                    spannableString.append(setClickableSpan(context, "《隐私政策》", 2));
                    spannableString.append("。如您同意隐私政策和用户服务协议，请点击\"同意并继续\"并开始使用我们的产品及服务。若点击\"不同意\"，则相关服务不可用。");

                    TextView contentView = layer.getView(R.id.tvContent);
                    // LinkMovementMethod is what routes taps to the ClickableSpans; without it the
                    // links would render but do nothing.
                    contentView.setMovementMethod(LinkMovementMethod.getInstance());

                    // A transparent highlight hides the default colored flash on the tapped link.
                    contentView.setHighlightColor(Color.TRANSPARENT);
                    contentView.setText(spannableString);
                    // The three tip rows stay visible only when MyApplication's
                    // isApplyInitPermission flag is set; otherwise they are removed from the
                    // layout with GONE.
                    if (!MyApplication.getInstance().isApplyInitPermission) {
                        layer.getView(R.id.tv_tips_1).setVisibility(View.GONE);
                        layer.getView(R.id.tv_tips_2).setVisibility(View.GONE);
                        layer.getView(R.id.tv_tips_3).setVisibility(View.GONE);
                    }
                })
                .show();
    }

    /**
     * 再次弹框提示
     */
    public static void setTipsExit(BaseActivity activity, DialogClickInterface onClickCallBack) {
        // Follow-up prompt after a refusal. It also ignores outside taps and the back key, so it
        // ends only through tvKnow, which reports onKnow, or tvRefuse, which reports onRefused.
        AnyLayer.with(activity)
                .contentView(R.layout.dialog_notice2)
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .backgroundColorInt(ContextCompat.getColor(activity, R.color.color_000000_80))
                .gravity(Gravity.CENTER)
                .contentAnim(new LayerManager.IAnim() {
                    @Override
                    public Animator inAnim(View content) {
                        return AnimHelper.createAlphaInAnim(content);
                    }

                    @Override
                    public Animator outAnim(View content) {
                        return AnimHelper.createAlphaOutAnim(content);
                    }
                })
                .bindData(layer -> {
                    // Uses the same link layout as the first dialog, shortened to a single
                    // sentence.
                    SpannableStringBuilder spannableString = new SpannableStringBuilder();
                    spannableString.append("需同意");
                    spannableString.append(setClickableSpan(activity, "《用户协议》", 1));
                    spannableString.append("和");
                    spannableString.append(setClickableSpan(activity, "《隐私政策》", 2));
                    spannableString.append("后我们才能继续为您提供服务");

                    TextView contentView = layer.getView(R.id.tvContent);
                    contentView.setMovementMethod(LinkMovementMethod.getInstance());
                    contentView.setHighlightColor(Color.TRANSPARENT);
                    contentView.setText(spannableString);
                })
                .onClick(new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer anyLayer, View view) {
                        // Taps that BaseActivity.isFastClick() flags are dropped, so a quick
                        // double tap does not report onKnow twice.
                        if (BaseActivity.isFastClick()) {
                            return;
                        }
                        onClickCallBack.onKnow();
                        anyLayer.dismiss();
                    }
                }, R.id.tvKnow)
                .onClick(new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer anyLayer, View view) {
                        // Same debounce for the refuse button, guarding onRefused.
                        if (BaseActivity.isFastClick()) {
                            return;
                        }
                        //不同意
                        onClickCallBack.onRefused();
                        anyLayer.dismiss();
                    }
                }, R.id.tvRefuse)
                .show();
    }

    /**
     * 检查权限是否授予
     */
    public static boolean checkPermission(Context context, String[] permissions) {
        // Returns false at the first permission that is not granted, and true only if every one is
        // granted; an empty array yields true.
        for (String permission : permissions) {
            int granted = ContextCompat.checkSelfPermission(context, permission);
            if (granted != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 设置协议点击事件
     */
    private static SpannableString setClickableSpan(Context context, String text, int position) {
        // Wraps the whole text in one span, from index 0 to its length. SPAN_EXCLUSIVE_EXCLUSIVE
        // keeps text that the builders append next to it from joining the link.
        SpannableString spanStr = new SpannableString(text);
        spanStr.setSpan(new SpannableClickable(context, ContextCompat.getColor(context, R.color.tv_ccc), position), 0, spanStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanStr;
    }

    /**
     * Click span that opens an agreement page and draws the link in the tv_ccc color with an
     * underline; position is the page number, which is 1 or 2 from the callers here.
     */
    private static class SpannableClickable extends ClickableSpan {
        private int textColor;
        private int position;
        private Context context;

        SpannableClickable(Context context, int textColor, int position) {
            this.context = context;
            this.textColor = textColor;
            this.position = position;
        }

        @Override
        public void onClick(View widget) {
            // The page number goes out as the int extra "pageValue", and the launch uses the
            // dialog's own context.
            context.startActivity(new Intent(context, NetWebActivity.class).putExtra("pageValue", position));
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // super applies the default link styling first, so the color and underline set
            // afterwards override it.
            super.updateDrawState(ds);
            //设置协议文字颜色
            ds.setColor(textColor);
            ds.setUnderlineText(true);    //显示下划线
            ds.clearShadowLayer();
        }
    }

    /**
     * 检测通知栏权限
     */
    public static void checkNotifyPermission(Context context) {
        // Does nothing while notifications are enabled. When they are off, it prompts on the first
        // check ever, and afterwards only when the stored date is seven or more calendar days old,
        // saving today's date each time it prompts. A date stored six days back gives a gap of 6
        // and no dialog; seven days back gives 7 and a dialog.
        @SuppressLint("SimpleDateFormat")
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        SPUtils spUtils = SPUtils.getInstance();
        boolean isOpened = NotificationManagerCompat.from(context).areNotificationsEnabled();
        if (!isOpened) {
            //无权限
            if (TextUtils.isEmpty(spUtils.getString("notifyDate", ""))) {
                showOpenNotifyDialog(context);
                // The date is saved after the dialog is shown, so the seven-day count restarts
                // from this prompt.
                spUtils.put("notifyDate", simpleDateFormat.format(new Date()));
            } else {
                // The stored date and today are compared as yyyy-MM-dd strings, so the time of day
                // plays no part.
                int i = getGapCount(spUtils.getString("notifyDate", ""), simpleDateFormat.format(new Date()));
                if (i >= 7) {
                    //弹框
                    showOpenNotifyDialog(context);
                    spUtils.put("notifyDate", simpleDateFormat.format(new Date()));
                }
            }
        }
    }

    /**
     * 计算日期相差的天数
     */
    private static int getGapCount(String startDateStr, String endDateStr) {
        // Parses both yyyy-MM-dd strings, truncates each to midnight and divides the millisecond
        // difference by the length of a day. The result is end minus start, so a start after the
        // end gives a negative count. For example, one Monday to the next Monday gives 7.
        int days;
        @SuppressLint("SimpleDateFormat")
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date startDate = null;
        Date endDate = null;
        try {
            startDate = simpleDateFormat.parse(startDateStr);
            endDate = simpleDateFormat.parse(endDateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar startCalendar = Calendar.getInstance();
        startCalendar.setTime(startDate);
        startCalendar.set(Calendar.HOUR_OF_DAY, 0);
        startCalendar.set(Calendar.MINUTE, 0);
        startCalendar.set(Calendar.SECOND, 0);
        startCalendar.set(Calendar.MILLISECOND, 0);

        Calendar endCalendar = Calendar.getInstance();
        endCalendar.setTime(endDate);
        endCalendar.set(Calendar.HOUR_OF_DAY, 0);
        endCalendar.set(Calendar.MINUTE, 0);
        endCalendar.set(Calendar.SECOND, 0);
        endCalendar.set(Calendar.MILLISECOND, 0);

        // One day is 1000 * 3600 * 24 = 86,400,000 ms; rounding keeps a daylight-saving hour from
        // dropping a day.
        days = (int) Math.round((endCalendar.getTime().getTime() - startCalendar.getTime().getTime()) / (1000.0 * 3600 * 24));

        return days;
    }

    /**
     * 显示打开通知栏窗口
     */
    public static void showOpenNotifyDialog(Context context) {
        // Unlike the consent dialogs, this one closes normally: ivDismiss just closes it, while
        // tvOpen opens settings and then closes it.
        AnyLayer.with(context)
                .contentView(R.layout.dialog_notify)
                .backgroundColorInt(ContextCompat.getColor(context, R.color.bg_90000))
                .onClickToDismiss(R.id.ivDismiss)
                .onClick(R.id.tvOpen, (layer, v) -> {
                    goToSettingOpenNotify(context);
                    layer.dismiss();
                })
                .show();
    }

    /**
     * Picks a settings screen by API level. Lollipop and later open the app's notification
     * settings, KitKat exactly opens the app details page, and anything older opens the general
     * settings screen. If any launch throws, it falls back to the app details page with
     * FLAG_ACTIVITY_NEW_TASK, which lets a non-activity context start it.
     */
    private static void goToSettingOpenNotify(Context context) {
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        String pkg = context.getApplicationContext().getPackageName();
        int uid = applicationInfo.uid;

        try {
            //5.0及以上
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, pkg);
                intent.putExtra(Settings.EXTRA_CHANNEL_ID, uid);
                //5.0
                intent.putExtra("app_package", pkg);
                intent.putExtra("app_uid", uid);
                context.startActivity(intent);
            } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setData(Uri.parse("package:" + AppUtils.getAppPackageName()));
                context.startActivity(intent);
            } else {
                // 4.4以下的系统跳到系统设置
                context.startActivity(new Intent(Settings.ACTION_SETTINGS));
            }
        } catch (Exception e) {
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
            context.startActivity(intent);
        }
    }
}
