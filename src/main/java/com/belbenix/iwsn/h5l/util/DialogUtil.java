/*
 * Builds the app's AnyLayer dialogs: permission explanations, a new-user gift prompt and its
 * follow-up, a loading overlay and a post-reward prompt, plus the reward-video ad flow. Static
 * fields are shared across calls: isAnylayer keeps permission dialogs from stacking, loadingDialog
 * and countDownTimer belong to the ad flow, and mAdError is compared when the ad timeout fires.
 * Closing the gift dialog opens the follow-up, and either dialog's watch button runs
 * showRewardVideoAd. Its reward callback adds 3 to chance_count, sets dialog_new_pack, posts
 * MessageEvent(9) on EventBus and opens the reward prompt. The ad helpers cast the given Context
 * to Activity.
 */
package com.belbenix.iwsn.h5l.util;

import android.Manifest;
import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.bfy.adlibrary.BFYAdMethod;
import com.bfy.adlibrary.impl.RewardVideoAdCallBack;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.belbenix.iwsn.h5l.BaseActivity;
import com.belbenix.iwsn.h5l.ProVipActivity;
import com.belbenix.iwsn.h5l.R;

import org.greenrobot.eventbus.EventBus;

import per.goweii.anylayer.AnimHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

public class DialogUtil {
    private static AnyLayer loadingDialog;
    /**
     * Read by the ad timeout: it grants the reward only when this equals 1 (isError true) or 2
     * (isError false), and otherwise sets it to 1.
     */
    public static int mAdError;
    /**
     * True from the moment a permission dialog is built until it dismisses, so a second call
     * during that time returns without showing another.
     */
    public static boolean isAnylayer = false;
    public static boolean isShowAd;
    /**
     * Each showRewardVideoAd call overwrites this field, so onShowRewardVideo cancels whichever
     * timer was started last.
     */
    public static CountDownTimer countDownTimer;

    /**
     * Each index 0 to 4 maps to its own preference flag. If that flag is already set, the method
     * only shows a toast telling the user to open system settings. Either button sets the flag, so
     * each index's explanation dialog appears at most once. Any other index skips the flag check
     * and shows the dialog with no text set.
     */
    public static void setPermission(Activity activity, int index, OnClickCallBack onClickCallBack) {
        switch (index) {
            case 0:/*存储权限*/
                if (PreferenceUtil.getBoolean("is_splash_phone", false)) {
                    ToastUtils.showShort("请到系统设置中开启相关权限！");
                    return;
                }
                break;
            case 1:/*手机设备信息*/
                if (PreferenceUtil.getBoolean("is_home_location", false)) {
                    ToastUtils.showShort("请到系统设置中开启相关权限！");
                    return;
                }
                break;
            case 2:/*联系人权限*/
                if (PreferenceUtil.getBoolean("is_Shard_Activity", false)) {
                    ToastUtils.showShort("请到系统设置中开启相关权限！");
                    return;
                }
                break;
            case 3:/*存储权限--设置头像*/
                if (PreferenceUtil.getBoolean("is_SettingFragment", false)) {
                    ToastUtils.showShort("请到系统设置中开启存储权限！");
                    return;
                }
                break;
            case 4:/*相机权限--设置头像*/
                if (PreferenceUtil.getBoolean("is_WallPaperActivity", false)) {
                    ToastUtils.showShort("请到系统设置中开启相机权限和存储权限！");
                    return;
                }
                break;
        }

        // Set before show and cleared by both dismiss callbacks. Clearing it in onDismissing lets
        // a new dialog open while the old one is still animating out.
        if (isAnylayer) {
            return;
        }
        isAnylayer = true;
        AnyLayer.with(activity)
                .contentView(R.layout.dialog_permission)
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .backgroundColorInt(activity.getResources().getColor(R.color.color_000000_80))
                .gravity(Gravity.CENTER)
                .onLayerDismissListener(new LayerManager.OnLayerDismissListener() {
                    @Override
                    public void onDismissing(AnyLayer anyLayer) {
                        isAnylayer = false;
                    }

                    @Override
                    public void onDismissed(AnyLayer anyLayer) {
                        isAnylayer = false;
                    }
                })
                .contentAnim(new LayerManager.IAnim() {
                    @Override
                    public Animator inAnim(View target) {
                        return AnimHelper.createAlphaInAnim(target);
                    }//入场动画

                    @Override
                    public Animator outAnim(View target) {
                        return AnimHelper.createAlphaOutAnim(target);
                    }//退场动画
                })
                .bindData(anyLayer -> {
                    TextView tvContent = anyLayer.getView(R.id.tvContent);
                    switch (index) {
                        case 0:/*存储权限*/
                            tvContent.setText("存储权限：用于图片存储及上传、个人设置信息缓存读写、系统及日志文件创建。如您拒绝授权，一些必要的信息与文件将无法在设备上保存，您的使用体验将显著降低，但这不影响您继续使用。\n\n读取电话状态权限：用于综合判断检测及防范安全事件、诈骗监测、存档和备份。如您拒绝授权，检测出存在或疑似存在安全风险时，我们无法使用相关信息进行安全验证与风险排除，但这不影响您继续使用。\n");
                            break;
                        case 1:/*手机设备信息*/
                            tvContent.setText("手机设备信息权限：用于购买时获取设备信息，以便于后台能够识别匹配您的VIP身份");
                            break;
                        case 2:/*联系人信息*/
                            tvContent.setText("联系人权限：用于设置真实联系人姓名");
                            break;
                        case 3:/*存储权限--设置头像*/
                            tvContent.setText("存储权限：用于设置本地头像资源");
                            break;
                        case 4:/*相机权限--设置头像*/
                            // NotifyUtil.checkPermission decides the wording: when it reports true
                            // for both storage permissions, only the camera line is shown;
                            // otherwise the storage line is added.
                            if (NotifyUtil.checkPermission(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})) {
                                tvContent.setText("相机权限：拍摄头像资源！");
                            } else {
                                tvContent.setText("相机权限：拍摄头像资源！\n存储权限：保存拍摄的图片");
                            }
                            break;
                    }

                })
                .onClick(new LayerManager.OnLayerClickListener() {//确定
                    @Override
                    public void onClick(AnyLayer anyLayer, View v) {
                        // Ignores repeated rapid taps so the callback and the flag write happen
                        // once.
                        if (BaseActivity.isFastClick()) return;
                        // The callback runs before dismissal and before the flag is stored.
                        onClickCallBack.OnConfirm();
                        anyLayer.dismiss();
                        switch (index) {
                            case 0:/*存储权限*/
                                PreferenceUtil.put("is_splash_phone", true);
                                break;
                            case 1:/*手机设备信息*/
                                PreferenceUtil.put("is_home_location", true);
                                break;
                            case 2:/*联系人信息*/
                                PreferenceUtil.put("is_Shard_Activity", true);
                                break;
                            case 3:/*存储权限--设置头像*/
                                PreferenceUtil.put("is_SettingFragment", true);
                                break;
                            case 4:/*相机权限--设置头像*/
                                PreferenceUtil.put("is_WallPaperActivity", true);
                                break;
                        }
                    }
                }, R.id.tvKnow)
                .onClick(new LayerManager.OnLayerClickListener() {//拒绝
                    @Override
                    public void onClick(AnyLayer anyLayer, View v) {
                        if (BaseActivity.isFastClick()) return;
                        // Refusing stores the same flag as confirming, so a refusal also stops
                        // this dialog from coming back.
                        onClickCallBack.OnRejection();
                        anyLayer.dismiss();
                        switch (index) {
                            case 0:/*存储权限*/
                                PreferenceUtil.put("is_splash_phone", true);
                                break;
                            case 1:/*手机设备信息*/
                                PreferenceUtil.put("is_home_location", true);
                                break;
                            case 2:/*联系人信息*/
                                PreferenceUtil.put("is_Shard_Activity", true);
                                break;
                            case 3:/*存储权限--设置头像*/
                                PreferenceUtil.put("is_SettingFragment", true);
                                break;
                            case 4:/*相机权限--设置头像*/
                                PreferenceUtil.put("is_WallPaperActivity", true);
                                break;
                        }
                    }
                }, R.id.tvRefuse)
                .show();
    }

    /**
     * 新人礼包弹窗，观看激励视频后奖励3次来电次数
     */
    public static void showNewPackDialog(Context context) {
        // Once a reward has been granted from this dialog or the follow-up, dialog_new_pack is
        // true and the gift dialog is skipped.
        if (PreferenceUtil.getBoolean("dialog_new_pack", false)) {
            return;
        }

        AnyLayer.with(context)
                .contentView(R.layout.dialog_new_pack)
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .backgroundBlurPercent(0.05f)
                .backgroundColorInt(context.getResources().getColor(R.color.color_000000_80))
                .gravity(Gravity.CENTER)
                .contentAnim(new LayerManager.IAnim() {
                    @Override
                    public Animator inAnim(View target) {
                        return AnimHelper.createBottomInAnim(target);
                    }//入场动画

                    public Animator outAnim(View target) {
                        return AnimHelper.createBottomOutAnim(target);
                    }//退场动画
                })
                .onClick(R.id.iv_close, new LayerManager.OnLayerClickListener() {//取消
                    @Override
                    public void onClick(AnyLayer anyLayer, View v) {
                        anyLayer.dismiss();
                        // Closing without watching leads straight to the follow-up offer, which
                        // grants the same reward.
                        showNewWLDialog(context);
                    }
                })
                .onClick(R.id.tv_watch_ad, new LayerManager.OnLayerClickListener() {//观看广告
                    @Override
                    public void onClick(AnyLayer anyLayer, View v) {
                        // The context must be an Activity for this cast. With isError false, the
                        // timeout path grants the reward only if mAdError is 2 when the timer
                        // ends.
                        showRewardVideoAd((Activity) context, false, BFYConfig.getOtherParamsForKey("adJson", ""), new RewardCallBack() {
                            @Override
                            public void onRewardSuccessShow() {
                                ToastUtils.showShort("恭喜获得3次来电次数");
                                PreferenceUtil.put("dialog_new_pack", true);
                                // Example: with chance_count at 2, this stores 5. An absent key
                                // counts as 0, so the first reward stores 3.
                                SPUtils.getInstance().put("chance_count", SPUtils.getInstance().getInt("chance_count", 0) + 3);
                                EventBus.getDefault().post(new MessageEvent(9));
                                if (anyLayer != null) {
                                    anyLayer.dismiss();
                                }
                                // The reward prompt opens after this dialog is dismissed.
                                showOneChanceDialog((Activity) context);
                            }
                        }, 5);
                    }
                })
                .show();
    }

    /**
     * 祝福来电推荐-关闭新人礼包弹窗后显示
     */
    public static void showNewWLDialog(Context context) {
        // Shown without a dialog_new_pack check, so it appears each time the gift dialog is
        // closed.
        AnyLayer.with(context)
                .contentView(R.layout.dialog_new_wl)
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .backgroundColorInt(context.getResources().getColor(R.color.color_000000_80))
                .gravity(Gravity.CENTER)
                .contentAnim(new LayerManager.IAnim() {
                    @Override
                    public Animator inAnim(View target) {
                        return AnimHelper.createBottomInAnim(target);
                    }//入场动画

                    public Animator outAnim(View target) {
                        return AnimHelper.createBottomOutAnim(target);
                    }//退场动画
                })
                .onClick(R.id.tvNotShow, new LayerManager.OnLayerClickListener() {//取消
                    @Override
                    public void onClick(AnyLayer anyLayer, View v) {
                        anyLayer.dismiss();
                    }
                })
                .onClick(R.id.tvKnow, new LayerManager.OnLayerClickListener() {//观看广告
                    @Override
                    public void onClick(AnyLayer anyLayer, View v) {
                        showRewardVideoAd((Activity) context, false, BFYConfig.getOtherParamsForKey("adJson", ""), new RewardCallBack() {
                            @Override
                            public void onRewardSuccessShow() {
                                ToastUtils.showShort("恭喜获得3次来电次数");
                                SPUtils.getInstance().put("chance_count", SPUtils.getInstance().getInt("chance_count", 0) + 3);
                                Log.e("23143144", "onClick: " + SPUtils.getInstance().getInt("chance_count", 0));
                                // Sets the same flag as the gift dialog, so a reward taken here
                                // also stops the gift dialog from showing again.
                                PreferenceUtil.put("dialog_new_pack", true);
                                EventBus.getDefault().post(new MessageEvent(9));
                                if (anyLayer != null) {
                                    anyLayer.dismiss();
                                }
                                showOneChanceDialog((Activity) context);
                            }
                        }, 5);
                    }
                })
                .show();
    }

    /**
     * 展示激励视频广告
     *
     * @param slotId     广告配置
     * @param callBack   广告回调
     */
    public static void showRewardVideoAd(Activity activity, boolean isError, String slotId, RewardCallBack callBack, int isRedBoost) {
        // Returns with no dialog or timer when the activity is finishing, or with only a toast
        // when there is no network.
        if (activity.isFinishing()) return;
        if (!isNetworkConnected(activity)) {
            ToastUtils.showShort("网络未连接，请连接网络！");
            return;
        }
        showLoadingDialog(activity);
        // A 4-second fallback that ticks once a second. If the ad has not reported showing when it
        // ends, onFinish removes the overlay and uses mAdError to choose between granting the
        // reward and a retry toast.
        countDownTimer = new CountDownTimer(4000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                Log.e("1910", "l: " + millisUntilFinished / 1000);
            }

            @Override
            public void onFinish() {
                try {
                    dismissLoadingDialog();
                    // Example: isError false with mAdError 0 gives the failure toast and sets
                    // mAdError to 1, so a later call with isError true and no ad shown would grant
                    // the reward at timeout.
                    if (mAdError == (isError ? 1 : 2)) {
                        mAdError = 0;
                        callBack.onRewardSuccessShow();
                    } else {
                        Toast.makeText(activity, "加载失败，请重试！", Toast.LENGTH_SHORT).show();
                        mAdError = 1;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
        // Cleared before each request; it becomes true only when the SDK reports the ad on screen.
        isShowAd = false;
        BFYAdMethod.showRewardVideoAd(activity, true, BFYConfig.getAdServer(), slotId, new RewardVideoAdCallBack() {
            @Override
            public void onShowRewardVideo(boolean isCurrentShow) {
                //显示成功的话
                isShowAd = true;
                // The SDK callback may arrive off the main thread, so timer cancellation and
                // dialog removal are posted to the UI thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mAdError = 0;
                        // Cancelling here stops the timeout from also granting the reward or
                        // showing the failure toast once the ad is visible.
                        countDownTimer.cancel();
                        try {
                            dismissLoadingDialog();
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void onCloseRewardVideo(boolean widthWatch) {
                // The reward is granted only when the flag reports the video was fully watched. It
                // is posted 100 ms later on a Handler bound to the calling thread's Looper.
                if (widthWatch) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mAdError = 0;
                            callBack.onRewardSuccessShow();
                        }
                    }, 100);
                } else {
                    ToastUtils.showShort("未看完，不能获取奖励！");
                }
            }

            @Override
            public void onErrorRewardVideo(boolean isCurrent, String msg, int code, boolean isNewUser) {
            }

            @Override
            public void onGetReward(boolean isCurrent, int amount, String name, int totalAmout, String requestId) {

            }
        });
    }

    /**
     * 观看广告获得奖励后显示的弹窗
     */
    private static void showOneChanceDialog(Activity activity) {
        // Tapping ivDismiss only closes it, while tvGetPro opens ProVipActivity with analyze set
        // to click_call_phone and then closes it.
        AnyLayer.with(activity)
                .contentView(R.layout.dialog_one_chance)
                .cancelableOnTouchOutside(false)
                .backgroundColorInt(ContextCompat.getColor(activity, R.color.bg_90000))
                .onClickToDismiss(R.id.ivDismiss)
                .bindData(new LayerManager.IDataBinder() {
                    @Override
                    public void bind(AnyLayer anyLayer) {
                        TextView tv_times = anyLayer.getView(R.id.tv_times);
                        tv_times.setText("恭喜获得3次来电次数");
                    }
                })

                .onClick((anyLayer, v) -> {
                    Intent intent = new Intent(activity, ProVipActivity.class);
                    intent.putExtra("analyze", "click_call_phone");
                    activity.startActivity(intent);
                    anyLayer.dismiss();
                }, R.id.tvGetPro)
                .show();
    }

    /**
     * True only when an active network exists and reports both connected and available. A null
     * context or any exception while querying gives false.
     */
    public static boolean isNetworkConnected(Context context) {
        if (context != null) {
            try {
                ConnectivityManager cm = (ConnectivityManager) context
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo ni = cm.getActiveNetworkInfo();
                if (ni != null && ni.isConnected() && ni.isAvailable()) {
                    return true;
                }
            } catch (Exception e) {
                return false;
            }
        }
        return false;
    }


    public static void showUnlockDialog(Activity activity) {

    }

    public static void showLoadingDialog(Activity activity) {
        // Each call replaces the stored layer, so dismissLoadingDialog reaches only the most
        // recent overlay. It cannot be cancelled by touch or the back key.
        loadingDialog = AnyLayer.with(activity)
                .contentView(R.layout.dialog_loading)
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .backgroundColorInt(activity.getResources().getColor(R.color.bg_90000));
        loadingDialog.show();
    }

    public static void dismissLoadingDialog() {
        // Does nothing when no overlay was created or it is already hidden, so calling it from
        // several ad callbacks is harmless.
        if (loadingDialog != null && loadingDialog.isShow())
            loadingDialog.dismiss();
    }

}
