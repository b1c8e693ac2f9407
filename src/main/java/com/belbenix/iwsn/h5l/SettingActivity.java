/*
 * A settings screen. Each row either opens another screen or calls a BFYMethod action. An upgrade
 * row stays hidden for VIP users, and a red point badge and an update badge show when their
 * conditions hold. An optional banner shows more-app pictures. initView registers with EventBus,
 * sets the badges from stored preferences and remote params, and then either hides the more-app
 * section or fills the banner, while onDestroy unregisters. Every click goes through the one
 * onClick switch. Closing the banner is saved, so later visits skip loading its pictures.
 */
package com.belbenix.iwsn.h5l;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.activity.WebActivity;
import com.bafenyi.zh.bafenyilib.base.BFYBaseActivity;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.request.BFYRequest;
import com.bafenyi.zh.bafenyilib.util.Enum;
import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.request.RequestOptions;
import com.belbenix.iwsn.h5l.app.MyApplication;
import com.belbenix.iwsn.h5l.util.CommonUtil;
import com.belbenix.iwsn.h5l.util.MessageEvent;
import com.ms.banner.Banner;
import com.ms.banner.holder.BannerViewHolder;


import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingActivity extends BaseActivity {
    @BindView(R.id.flMoreApp)
    FrameLayout flMoreApp;
    @BindView(R.id.lnProVip)
    LinearLayout lnProVip;
    @BindView(R.id.bannerMore)
    Banner bannerMore;
    @BindView(R.id.lnMoreApp)
    LinearLayout lnMoreApp;
    @BindView(R.id.iv_point)
    ImageView iv_point;
    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(R.id.iv_ad)
    ImageView iv_ad;
    @BindView(R.id.iv_new_update)
    ImageView iv_new_update;

    /**
     * Runs on the main thread so it may touch views. Only a MessageEvent whose message is 10 hides
     * the red point; other values are ignored. Events reach this method only between the register
     * call in initView and the unregister call in onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (event.getMessage() == 10) {
            iv_point.setVisibility(View.GONE);
        }
    }

    /**
     * Builds one banner page for each picture URL. It holds the activity only so a tap on a page
     * can pass it to BFYMethod.openUrl.
     */
    private static class CustomViewHolder implements BannerViewHolder<String> {
        private BFYBaseActivity activity;

        CustomViewHolder(BFYBaseActivity activity) {
            this.activity = activity;
        }

        @Override
        public View createView(Context context, int position, String data) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_banner, null);
            ImageView imageView = view.findViewById(R.id.ivBanner);
            // Two transformations, each rounding one top corner with a 4dp radius and zero margin,
            // are chained so both top corners come out rounded while the bottom corners stay
            // square.
            RoundedCornersTransformation leftRoundedCorners = new RoundedCornersTransformation(SizeUtils.dp2px(4), 0, RoundedCornersTransformation.CornerType.TOP_LEFT);
            RoundedCornersTransformation rightRoundedCorners = new RoundedCornersTransformation(SizeUtils.dp2px(4), 0, RoundedCornersTransformation.CornerType.TOP_RIGHT);
            MultiTransformation<Bitmap> multiTransformation = new MultiTransformation<>(leftRoundedCorners, rightRoundedCorners);
            Glide.with(context).load(data).apply(RequestOptions.bitmapTransform(multiTransformation)).into(imageView);
            imageView.setOnClickListener(v -> {
                // Ignores the tap when a WebActivity is already on top, so fast repeated taps do
                // not stack duplicate web pages.
                if (ActivityUtils.getTopActivity() instanceof WebActivity) {
                    return;
                }
                BFYMethod.openUrl(activity, Enum.UrlType.UrlTypeMoreApp);
            });

            return view;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initView(Bundle bundle) {
        EventBus.getDefault().register(this);
        // The point shows only when the stored "HomeFragment_point" value differs from the remote
        // "PrivacyPolicy" param. Both default to "0", so when neither is set the point keeps the
        // visibility its layout gives it.
        if (!PreferenceUtil.getString("HomeFragment_point", "0").equals(BFYConfig.getOtherParamsForKey("PrivacyPolicy", "0")))
            iv_point.setVisibility(View.VISIBLE);
        if (MyApplication.isOldUpdate) {
            iv_new_update.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the badge's space in the layout.
            iv_new_update.setVisibility(View.INVISIBLE);
        }
        // The flag is written by the iv_close click. Once it is set, the whole section is hidden
        // and no pictures are requested at all.
        if (PreferenceUtil.getBoolean("is_more_app_close", false)) lnMoreApp.setVisibility(View.GONE);
        else getMoreAppBanner();
    }

    /**
     * 页面恢复
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on every resume rather than once in initView, so a VIP change made on another
        // screen shows as soon as the user comes back here.
        lnProVip.setVisibility(CommonUtil.getVip() ? View.GONE : View.VISIBLE);
    }

    @Override
    public boolean fitsSystemWindows() {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView; skipping it would leave this finished activity
        // registered for events.
        EventBus.getDefault().unregister(this);
    }


    /**
     * Uses the pictures BFYConfig already holds when that list is non-null and non-empty.
     * Otherwise it asks BFYRequest to fetch them and fills the banner only on success with a
     * non-null result. The list is then read again from BFYConfig, not from the callback argument.
     * On failure the banner keeps its layout visibility.
     */
    private void getMoreAppBanner() {
        if (BFYConfig.getMoreAppPics() != null && BFYConfig.getMoreAppPics().size() > 0) {
            bannerMore.setVisibility(View.VISIBLE);
            // banner播放内容
            bannerMore.setPages(BFYConfig.getMoreAppPics(), new CustomViewHolder(this)).setBannerStyle(0).start();
        } else {
            BFYRequest.getMoreAppPic((isSuccess, success) -> {
                if (isSuccess && success != null) {
                    // The fetch callback may arrive off the main thread, so the view changes are
                    // posted to the UI thread.
                    runOnUiThread(() -> {
                        bannerMore.setVisibility(View.VISIBLE);
                        bannerMore.setPages(BFYConfig.getMoreAppPics(), new CustomViewHolder(SettingActivity.this)).setBannerStyle(0).start();
                    });
                }
            });
        }
    }

    /**
     * The one handler for every clickable row, reached through the debouncing listeners set up in
     * SettingActivity_ViewBinding. Several cases first check the top activity, so a second quick
     * tap does not open the same screen twice.
     */
    @OnClick({R.id.ivPageBack, R.id.flFeedback, R.id.flScore, R.id.flInvited, R.id.flAboutUs, R.id.flMoreApp, R.id.flSetCall, R.id.lnProVip, R.id.iv_close})
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivPageBack:
                finish();
                break;
            case R.id.flFeedback:
                if (ActivityUtils.getTopActivity() instanceof WebActivity) return;
                BFYMethod.openUrl(this, Enum.UrlType.UrlTypeFeedBack);
                break;
            case R.id.flScore:
                BFYMethod.score(this);
                break;
            case R.id.flInvited:
                BFYMethod.share(this);
                break;
            case R.id.flAboutUs:
                if (ActivityUtils.getTopActivity() instanceof AboutActivity) return;
                startActivity(new Intent(this, AboutActivity.class));
                break;
            case R.id.flMoreApp:
                if (ActivityUtils.getTopActivity() instanceof WebActivity) return;
                BFYMethod.openUrl(this, Enum.UrlType.UrlTypeMoreApp);
                break;
            case R.id.flSetCall:
                if (ActivityUtils.getTopActivity() instanceof CallSettingActivity) return;
                startActivity(new Intent(this, CallSettingActivity.class));
                break;
            case R.id.lnProVip:
                if (ActivityUtils.getTopActivity() instanceof ProVipActivity) return;
                // Passes the tag "click_setting_pro" under the "analyze" extra.
                startActivity(new Intent(this, ProVipActivity.class).putExtra("analyze", "click_setting_pro"));
                break;
            case R.id.iv_close:
                // The flag is saved first, so the next initView hides the whole lnMoreApp section.
                // On this screen only the banner, the close icon and the ad icon are hidden.
                PreferenceUtil.put("is_more_app_close", true);
                bannerMore.setVisibility(View.GONE);
                iv_close.setVisibility(View.GONE);
                iv_ad.setVisibility(View.GONE);
                break;
        }
    }

    
}
