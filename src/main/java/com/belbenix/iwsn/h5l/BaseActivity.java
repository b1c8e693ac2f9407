/*
 * Common lifecycle for every screen. onCreate runs setContentView, the ButterKnife bind, the
 * status bar setup and then the subclass's initView, in that order. Subclasses change the status
 * bar by overriding the two boolean hooks and can add work in initAnylayerShow. The static click
 * timestamp is shared by every screen.
 */
package com.belbenix.iwsn.h5l;

import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bafenyi.zh.bafenyilib.base.BFYBaseActivity;
import com.belbenix.iwsn.h5l.util.DialogUtil;
import com.gyf.immersionbar.ImmersionBar;

import io.realm.RealmConfiguration;

/**
 * Base of every screen: sets the layout, binds the views, styles the status bar and then calls
 * initView. initAnylayerShow runs once the window is up, so dialogs can attach to it.
 */
public abstract class BaseActivity extends BFYBaseActivity {
    /**
     * Time of the previous isFastClick call, shared by all screens.
     */
    private static long lastClickTime;

    protected String goodCode = "pro_vip";
    protected String oneMoneyGoodName = "来电会员";

    private Unbinder unbinder;

    public abstract int getLayoutId();

    protected abstract void initView(Bundle savedInstanceState);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding looks up the views in
        // it.
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        // Runs before initView, so a subclass that calls ImmersionBar again in initView, as
        // BlackActivity does, overrides these settings.
        ImmersionBar.with(this).fitsSystemWindows(fitsSystemWindows()).statusBarDarkFont(statusBarDarkFont()).init();
        initView(savedInstanceState);
        // Posted to the decor view so it runs after onCreate returns. If initView already called
        // finish(), as WeChatActivity does without a bean, the hook is skipped.
        getWindow().getDecorView().post(() -> {
            if (!isFinishing()) initAnylayerShow();
        });
    }

    /**
     * True pads the layout below the status bar.
     */
    public boolean fitsSystemWindows() {
        return false;
    }

    /**
     * True draws dark status bar icons, for light screens.
     */
    public boolean statusBarDarkFont() {
        return false;
    }

    protected void initAnylayerShow() {
    }

    /**
     * The contact database, the same file NewPhoneCallFragment opens.
     */
    protected RealmConfiguration getContactRealmConfiguration() {
        // Builds a new configuration on every call, with only the file name set; all other
        // settings keep Realm's defaults.
        return new RealmConfiguration.Builder().name("contact_person.realm").build();
    }

    public void showLoadingDialog() {
        DialogUtil.showLoadingDialog(this);
    }

    public void dismissLoadingDialog() {
        DialogUtil.dismissLoadingDialog();
    }

    /**
     * True when the previous call was less than 500 ms ago, so a double tap is handled once.
     */
    public static boolean isFastClick() {
        // Example: calls at 1000 ms and 1300 ms give 300 < 500, so true. The timestamp is updated
        // even on a fast call, so taps every 400 ms keep returning true.
        long now = System.currentTimeMillis();
        boolean isFast = now - lastClickTime < 500;
        lastClickTime = now;
        return isFast;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbinder stays null if onCreate failed before bind, so the check avoids a null
        // dereference.
        if (unbinder != null) unbinder.unbind();
    }
}
