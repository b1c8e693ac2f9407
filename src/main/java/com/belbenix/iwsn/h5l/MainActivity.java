/*
 * Runs the home screen, which has two swipeable pages: the phone-call page at index 0 and the
 * WeChat-call page at index 1. The header tabs are restyled each time the page changes. At startup
 * it binds TimerService, checks for pending orders, sets an update marker and may show a
 * full-screen ad. binderServiceData and checkHasCallTask act only once onServiceConnected has
 * stored the bound service. A pay dialog offers three ways to get a single chance: the VIP page, a
 * one-off payment or a reward video. Back must be pressed twice within two seconds to close the
 * screen.
 */
package com.belbenix.iwsn.h5l;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnPageChange;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.bafenyi.zh.bafenyipaylib.PayUtil;
import com.bfy.adlibrary.BFYAdMethod;
import com.bfy.adlibrary.impl.FullScreenVideoAdCallback;
import com.bfy.adlibrary.impl.RewardVideoAdCallBack;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.belbenix.iwsn.h5l.adapter.CommonPagerAdapter;
import com.belbenix.iwsn.h5l.app.MyApplication;
import com.belbenix.iwsn.h5l.bean.RecommendBean;
import com.belbenix.iwsn.h5l.fragment.NewPhoneCallFragment;
import com.belbenix.iwsn.h5l.fragment.NewWeChatCallFragment;
import com.belbenix.iwsn.h5l.service.TimerService;
import com.belbenix.iwsn.h5l.util.CommonUtil;
import com.belbenix.iwsn.h5l.util.DialogUtil;
import com.belbenix.iwsn.h5l.util.MessageEvent;
import com.belbenix.iwsn.h5l.view.CustomViewPager;
import com.tencent.bugly.crashreport.CrashReport;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import per.goweii.anylayer.AnyLayer;

public class MainActivity extends BaseActivity implements ServiceConnection {

    @BindView(R.id.tvPhoneCall)
    TextView tvPhoneCall;
    @BindView(R.id.tvWeChatCall)
    TextView tvWeChatCall;
    @BindView(R.id.viewPager)
    CustomViewPager viewPager;
    @BindView(R.id.ivSetting)
    ImageView ivSetting;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.iv_point)
    ImageView iv_point;
    @BindView(R.id.iv_new_update)
    ImageView iv_new_update;

    /**
     * Default SPUtils store, assigned in initView; keys read or written here include
     * isFirstSwitch, callTime, isVip and watch_ad_count.
     */
    private SPUtils spUtils;
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    private NewPhoneCallFragment newPhoneCallFragment;
    private NewWeChatCallFragment newWeChatCallFragment;
    /**
     * Time in milliseconds of the last back press. It starts at 0, so the first press always shows
     * the exit toast.
     */
    private long mExitTime;

    /**
     * Bound service instance. It stays null until onServiceConnected runs and becomes null again
     * on disconnect, so every use checks it first.
     */
    private TimerService timerService;
    /**
     * Holds the most recent pay dialog so the success callback in oneMoneyBuy can dismiss it.
     */
    private AnyLayer multiPayDialog;
    /**
     * Reset before each reward-ad request and set once the ad is actually shown.
     */
    private boolean isShowRewardVideoAd = false;
    /**
     * Counts wait timeouts in showVideoAd across taps; it only ever holds 0 or 1.
     */
    private int tryCount = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public boolean fitsSystemWindows() {
        return true;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        CrashReport.initCrashReport(MyApplication.getInstance(), "YOUR_BUGLY_APP_ID", false);
        // Lets onMessageEvent receive MessageEvent posts on the main thread; onDestroy undoes this
        // registration.
        EventBus.getDefault().register(this);
        getSwipeBackLayout().setEnableGesture(false);
        spUtils = SPUtils.getInstance();
        Intent intent = new Intent(this, TimerService.class);
        // Binding is asynchronous, so timerService is still null when initView returns.
        bindService(intent, this, Context.BIND_AUTO_CREATE);

        List<Fragment> fragmentList = new ArrayList<>();
        newWeChatCallFragment = new NewWeChatCallFragment();
        newPhoneCallFragment = new NewPhoneCallFragment();
        // The order of adds fixes the page indices (phone 0, WeChat 1), which onPageChange,
        // onClick and the pageValue extra all depend on.
        fragmentList.add(newPhoneCallFragment);

        fragmentList.add(newWeChatCallFragment);
        CommonPagerAdapter mAdapter = new CommonPagerAdapter(getSupportFragmentManager(), 1, fragmentList);
        viewPager.setAdapter(mAdapter);
        viewPager.setCurrentItem(0);

        checkOrder();

        // Compares the configured update version with the app version code as integers, e.g. "12"
        // > "11" sets the flag. Both strings must parse as decimal ints, otherwise parseInt throws
        // NumberFormatException.
        if (Integer.parseInt(BFYConfig.getUpdateVersion()) > Integer.parseInt(BFYConfig.getAppVersionCode())) {
            MyApplication.isOldUpdate = true;
        } else {
            MyApplication.isOldUpdate = false;
        }

        // When an update is pending, the update marker replaces the dot, and onResume then leaves
        // the dot untouched.
        if (MyApplication.isOldUpdate) showUpdateTips();

        showNewInsertAd();
    }

    private void showNewInsertAd() {
        // Shown only to non-VIP users. Its callbacks are empty, so a failure or close leaves the
        // screen unchanged.
        if (!CommonUtil.getVip())
            BFYAdMethod.showFullScreenVideoAd(this, BFYConfig.getAdServer(), BFYConfig.getOtherParamsForKey("adJson", ""), new FullScreenVideoAdCallback() {

                @Override
                public void error(boolean isBaiduRequest, String code, int requestType) {
                }

                @Override
                public void OnClose() {

                }

                @Override
                public void onRewardSuccessShow() {

                }
            });
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (!MyApplication.isOldUpdate) {
            // With no update pending, the dot stays visible until the stored HomeFragment_point
            // value equals the current PrivacyPolicy config value.
            iv_point.setVisibility(BFYConfig.getOtherParamsForKey("PrivacyPolicy", "").equals(PreferenceUtil.getString("HomeFragment_point", "")) ? View.GONE : View.VISIBLE);
        }
    }

    private void showUpdateTips() {
        iv_point.setVisibility(View.INVISIBLE);
        iv_new_update.setVisibility(View.VISIBLE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Message 10 hides the dot; every other message is ignored.
        switch (event.getMessage()) {
            case 10:
                iv_point.setVisibility(View.GONE);
                break;
            default:
        }
    }

    /**
     * 校验订单
     */
    private void checkOrder() {
        // The callback runs when the payment library reports a valid order: it marks the user as
        // VIP and shows the VIP dialog. The default price is "38".
        PayUtil.checkOrderForHome(MyApplication.getInstance(), this, BFYConfig.getStaticticalAppid(), BFYConfig.getStatisticalAppSecret(), goodCode, goodCode, BFYConfig.getOtherParamsForKey("money", "38"), true, () -> {
            CommonUtil.setVip(true);
            showVipProDialog();
        });
    }

    @Override
    protected void initAnylayerShow() {
        super.initAnylayerShow();
        // On the first entry the flag still reads true, so the dialog is skipped; it is written
        // false afterwards, so later entries show it to non-VIP users.
        if (!PreferenceUtil.getBoolean("firstIntoMain", true) && !CommonUtil.getVip())
            DialogUtil.showNewPackDialog(this);
        PreferenceUtil.put("firstIntoMain", false);
    }

    @OnPageChange(R.id.viewPager)
    protected void onPageChange(int position) {
        // Hides the keyboard so a field on the page being left does not keep it open.
        KeyboardUtils.hideSoftInput(this);
        switch (position) {
            case 0:
                tvPhoneCall.setTextColor(ContextCompat.getColor(this, R.color.tv_f5));
                tvPhoneCall.setAlpha(1f);
                tvPhoneCall.setTextSize(20);
                tvWeChatCall.setTextColor(ContextCompat.getColor(this, android.R.color.white));
                tvWeChatCall.setAlpha(.6f);
                tvWeChatCall.setTextSize(18);
                break;
            case 1:
                tvPhoneCall.setTextColor(ContextCompat.getColor(this, android.R.color.white));
                tvPhoneCall.setAlpha(.6f);
                tvPhoneCall.setTextSize(18);
                tvWeChatCall.setTextColor(ContextCompat.getColor(this, R.color.tv_f5));
                tvWeChatCall.setAlpha(1f);
                tvWeChatCall.setTextSize(20);

                // The flag is saved before the activity starts, so RecommendWeChatActivity opens
                // only on the first switch to the WeChat page.
                if (spUtils.getBoolean("isFirstSwitch", true)) {
                    spUtils.put("isFirstSwitch", false);
                    startActivity(new Intent(this, RecommendWeChatActivity.class));
                }
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.tvPhoneCall, R.id.tvWeChatCall, R.id.ivSetting, R.id.ivModule})
    protected void onClick(View view) {
        KeyboardUtils.hideSoftInput(this);
        switch (view.getId()) {
            case R.id.tvPhoneCall:
                viewPager.setCurrentItem(0);
                break;
            case R.id.tvWeChatCall:
                viewPager.setCurrentItem(1);
                break;

            case R.id.ivModule:
                // The pageValue extra mirrors the current page index, so the contact manager opens
                // on the matching list.
                if (viewPager.getCurrentItem() == 0)
                    startActivity(new Intent(this, ManageContactActivity.class).putExtra("pageValue", 0));
                else
                    startActivity(new Intent(this, ManageContactActivity.class).putExtra("pageValue", 1));
                break;

            case R.id.ivSetting:
                startActivity(new Intent(this, SettingActivity.class));
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Returns early only when both arrays are empty.
        if (permissions.length <= 0 && grantResults.length <= 0) return;
        switch (requestCode) {
            // Each result goes to the fragment that issued the request code; codes not listed here
            // are dropped.
            case NewPhoneCallFragment.REQUEST_CONTACT:
                newPhoneCallFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;

            case NewWeChatCallFragment.REQUEST_PICK:
            case NewWeChatCallFragment.REQUEST_CONTACT:
                newWeChatCallFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The isVip extra takes priority over the back flags. The dialog is posted 300 ms later
        // instead of being shown straight away.
        boolean isVip = intent.getBooleanExtra("isVip", false);
        if (isVip) {
            new Handler().postDelayed(() -> showVipProDialog(), 300);
            return;
        }
        boolean isBack = intent.getBooleanExtra("isBack", false);
        boolean isRepeat = intent.getBooleanExtra("isRepeat", false);
        // If isRepeat is set, BlackActivity opens with its tip hidden; otherwise the user is sent
        // to the launcher and this activity stays alive.
        if (isBack) {
            if (isRepeat) {
                startActivity(new Intent(this, BlackActivity.class).putExtra("isHideTip", true));
                return;
            }
            backToPhoneHome();
        }
    }


    private void backToPhoneHome() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_MAIN);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addCategory(Intent.CATEGORY_HOME);
        startActivity(intent);
    }


    private void showVipProDialog() {
        // Persists the VIP flag. The dialog ignores back presses and outside taps and closes only
        // from tvUseNow.
        spUtils.put("isVip", true);
        AnyLayer.with(this).contentView(R.layout.dialog_vip_pro).cancelableOnClickKeyBack(false).cancelableOnTouchOutside(false).backgroundColorInt(ContextCompat.getColor(this, R.color.bg_90000)).onClickToDismiss(R.id.tvUseNow).show();
    }


    /**************************************Service***********************************************/
    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // The cast requires the binder to be TimerService.TimerBinder; any other binder throws
        // ClassCastException.
        timerService = ((TimerService.TimerBinder) service).getService();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        timerService = null;
    }


    /**
     * Hands the contact to the timer service and opens the black screen.
     *
     * @param data
     */
    public void binderServiceData(RecommendBean data) {
        // Does nothing if the service is not bound yet or data is null. Any running countdown is
        // cancelled first, so only one call task is pending at a time. The stored callTime is
        // used, or 5000 if unset.
        if (timerService != null && data != null) {
            timerService.cancelCountTimer();
            timerService.startTimer(data, spUtils.getInt("callTime", 5000));
            Intent intent = new Intent(this, BlackActivity.class);
            startActivity(intent);
        }
    }


    /**
     * Check if there are call tasks.
     *
     * @return
     */
    public boolean checkHasCallTask() {
        // Reports false while the service is unbound, even if a task may exist.
        if (timerService == null) return false;
        return timerService.isCountDown();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the service before unbinding so it does not outlive this screen.
        if (timerService != null)
            timerService.stopSelf();
        unbindService(this);
        EventBus.getDefault().unregister(this);
    }
    /**********************************************payDialog*********************************************** */

    /**
     * Show the pay options dialog
     */
    public void showMultiPayDialog() {
        // The dialog ignores back presses and outside taps and closes only through ivDismiss or an
        // action. tvGetPro opens ProVipActivity for result with request code 12, tvOneMoney starts
        // the one-off payment, and tvFreeMoney starts a reward video.
        multiPayDialog = AnyLayer.with(this)
                .contentView(R.layout.dialog_multi_pay)
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .backgroundColorInt(ContextCompat.getColor(this, R.color.bg_90000))
                .bindData(anyLayer -> {
                    TextView tvOneMoney = anyLayer.getView(R.id.tvOneMoney);
                    // Fills the one_money text with single_pay_money, which defaults to "1".
                    tvOneMoney.setText(String.format(getString(R.string.one_money), BFYConfig.getOtherParamsForKey("single_pay_money", "1")));
                })
                .onClick(R.id.tvGetPro, (layer, v) -> {
                    Intent intent=new Intent(this, ProVipActivity.class);
                    intent.putExtra("analyze", "click_call_phone");
                    startActivityForResult(intent,12);
                    layer.dismiss();
                })
                .onClick(R.id.tvOneMoney, (layer, v) -> oneMoneyBuy())
                .onClick(R.id.tvFreeMoney, (layer, v) -> {
                    // The counter goes up on every tap, before the ad has loaded or failed.
                    spUtils.put("watch_ad_count", spUtils.getInt("watch_ad_count", 0) + 1);
                    showVideoAd(layer);
                })
                .onClick(R.id.ivDismiss, (layer, v) -> layer.dismiss());
        multiPayDialog.show();
    }

    /**
     * view video ads dialog
     *
     * @param anyLayer
     */
    private void showVideoAd(AnyLayer anyLayer) {
        showLoadingDialog();
        // A 4-second timer runs alongside the ad request, and onFinish fires after 4 s whether or
        // not the ad appeared. First timeout: a toast shows and tryCount becomes 1. Second
        // timeout: the chance dialog shows, tryCount returns to 0 and the pay dialog closes.
        new CountDownTimer(4000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                Log.e("1910", "l: " + millisUntilFinished / 1000);
            }

            @Override
            public void onFinish() {
                dismissLoadingDialog();
                if (tryCount == 1) {
                    showOneChanceDialog();
                    tryCount = 0;
                    anyLayer.dismiss();
                } else {
                    ToastUtils.showShort(R.string.toast_ad_error);
                    tryCount = 1;
                }
            }
        }.start();

        isShowRewardVideoAd = false;
        // Only a close after an effective click grants the chance and dismisses the pay dialog;
        // closing early just shows a toast.
        BFYAdMethod.showRewardVideoAd(this, true, BFYConfig.getAdServer(), BFYConfig.getOtherParamsForKey("adJson", ""), new RewardVideoAdCallBack() {

            @Override
            public void onShowRewardVideo(boolean isBaiduRequest) {
                dismissLoadingDialog();
                isShowRewardVideoAd = true;
            }

            @Override
            public void onCloseRewardVideo(boolean isEffectiveClick) {
                if (isEffectiveClick) {
                    showOneChanceDialog();
                    anyLayer.dismiss();
                } else {
                    ToastUtils.showShort("未看完，不能获取奖励！");
                }
            }

            @Override
            public void onErrorRewardVideo(boolean isBaiduRequest, String code, int requestType, boolean isCloseVideoManually) {
            }

            @Override
            public void onGetReward(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMessage) {

            }
        });
    }


    /**
     * one money buy pro
     */
    private void oneMoneyBuy() {
        String payMoney = BFYConfig.getOtherParamsForKey("single_pay_money", "1");
        // The goods name is built from a timestamp and the amount. After a successful payment the
        // goods info is set back to goodCode and oneMoneyGoodName, and the pay dialog closes if it
        // is still showing.
        PayUtil.setGoodInfo(TimeUtils.millis2String(System.currentTimeMillis(), "yyyy-MM-dd_HH:mm:ss"), payMoney + "元付费来电");
        PayUtil.pay(this, payMoney, () -> {
            PayUtil.setGoodInfo(goodCode, oneMoneyGoodName);
            if (multiPayDialog != null && multiPayDialog.isShow())
                multiPayDialog.dismiss();
            showOneChanceDialog();
        });
    }

    /**
     * Show one chance dialog.
     */
    private void showOneChanceDialog() {
        AnyLayer.with(this)
                .contentView(R.layout.dialog_one_chance)
                .cancelableOnTouchOutside(false)
                .backgroundColorInt(ContextCompat.getColor(this, R.color.bg_90000))
                .onClickToDismiss(R.id.ivDismiss)
                .onClick(R.id.tvGetPro, (layer, v) -> {
                    Intent intent = new Intent(this, ProVipActivity.class);
                    intent.putExtra("analyze", "click_call_phone");
                    startActivity(intent);
                    layer.dismiss();
                })
                .show();

        // Sets chance_count to 1 each time the dialog appears; it overwrites the value rather than
        // adding to it.
        SPUtils.getInstance().put("chance_count", 1);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Uses a 2000 ms window: presses at 0 ms and 1500 ms finish the activity, while
            // presses at 0 ms and 2500 ms show the toast again.
            if (System.currentTimeMillis() - this.mExitTime > 2000L) {
                Toast.makeText(this, getResources().getString(R.string.press_exit_again), Toast.LENGTH_SHORT).show();
                this.mExitTime = System.currentTimeMillis();
            } else {
                finish();
            }
            // Returning true stops the default back handling from also running.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
