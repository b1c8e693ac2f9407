package com.belbenix.iwsn.h5l;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

public class PrecautionsActivity extends BaseActivity {

    @BindView(R.id.tv_tell_me)
    TextView tv_tell_me;
    @BindView(R.id.tv_compare)
    TextView tv_compare;

    @Override
    public int getLayoutId() {
        return R.layout.activity_precaution;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tv_compare.setText(getLocalCompare());
        tv_tell_me.setText(getString(R.string.disclaimer_3, getEmail()));
    }

    @OnClick(R.id.ivPageBack)
    protected void onClick() {
        finish();

    }

    /**
     * Static, so other screens can read the address without an instance of this activity.
     */
    public static String getEmail() {
        return "feedback@contact.example";
    }

    public static String getLocalCompare() {
        return "Copyright © Example Software Co., Ltd.";
    }

    @Override
    public boolean fitsSystemWindows() {
        return true;
    }
}
