/*
 * Shows the app version as "V" plus the version name and routes four taps. Terms and privacy both
 * open NetWebActivity and differ only in the pageValue extra, the disclaimer row opens
 * PrecautionsActivity, and the back arrow closes the page. Setup first stores the remote value and
 * then posts the event, so a subscriber that reacts to the event can already read the new value.
 */
package com.belbenix.iwsn.h5l;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.blankj.utilcode.util.AppUtils;
import com.belbenix.iwsn.h5l.util.MessageEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * About page. Opening it marks the current "PrivacyPolicy" param as seen, which clears the red
 * points on MainActivity and SettingActivity.
 */
public class AboutActivity extends BaseActivity {
    @BindView(R.id.tvVersion)
    TextView tvVersion;

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tvVersion.setText("V" + AppUtils.getAppVersionName());
        // If the remote params have no "PrivacyPolicy" key, the default "" is stored instead.
        PreferenceUtil.put("HomeFragment_point", BFYConfig.getOtherParamsForKey("PrivacyPolicy", ""));
        // Sent after the put above; swapping the two lines would let a listener read the old
        // value.
        EventBus.getDefault().post(new MessageEvent(10));
    }

    @OnClick({R.id.ivPageBack, R.id.lnTerms, R.id.lnPrivacy, R.id.lnDisclaimer})
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivPageBack:
                finish();
                break;
            case R.id.lnTerms:
                // The row decides pageValue: 1 for terms, 2 for privacy.
                startActivity(new Intent(this, NetWebActivity.class).putExtra("pageValue", 1));
                break;
            case R.id.lnPrivacy:
                startActivity(new Intent(this, NetWebActivity.class).putExtra("pageValue", 2));
                break;
            case R.id.lnDisclaimer:
                startActivity(new Intent(this, PrecautionsActivity.class));
                break;
        }
    }

    @Override
    public boolean fitsSystemWindows() {
        return true;
    }

    @Override
    public boolean statusBarDarkFont() {
        return true;
    }
}
