/*
 * Full-screen black page with the system bars hidden and swipe-back turned off. The launching
 * intent's "isHideTip" flag decides whether the tip text shows.
 */
package com.belbenix.iwsn.h5l;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

/**
 * Black full-screen page shown while a call is pending. "isHideTip" true hides the tip text.
 */
public class BlackActivity extends BaseActivity {
    @BindView(R.id.tvBlackTip)
    TextView tvBlackTip;

    @Override
    public int getLayoutId() {
        return R.layout.activity_black;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // With the swipe gesture off, the page can't be closed by swiping.
        getSwipeBackLayout().setEnableGesture(false);
        // Replaces the bar setup from BaseActivity.onCreate, which ran just before initView.
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).init();
        tvBlackTip.setVisibility(getIntent().getBooleanExtra("isHideTip", false) ? View.GONE : View.VISIBLE);
    }
}
