/*
 * Shows an incoming-call screen for the contact passed in the hosting activity's intent, and hands
 * answer and hang-up taps back to that activity. The view is inflated and bound once, then cached.
 * 300 ms after creation, the number line is redrawn with the location text the activity supplies,
 * or a fixed string when that text is empty. Answering swaps the tool row and answer button for a
 * chronometer counting from zero, then tells the activity.
 */
package com.belbenix.iwsn.h5l.fragment;

import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belbenix.iwsn.h5l.PhoneActivity;
import com.belbenix.iwsn.h5l.R;
import com.belbenix.iwsn.h5l.bean.RecommendBean;

/**
 * 小米电话界面; must be hosted by PhoneActivity.
 */
public class XiaoMiFragment extends Fragment {
    @BindView(R.id.tvMiName)
    TextView tvMiName;
    @BindView(R.id.tvMiNumber)
    TextView tvMiNumber;
    @BindView(R.id.tvMiChronometer)
    Chronometer tvMiChronometer;
    @BindView(R.id.tvMiAnswer)
    TextView tvMiAnswer;
    @BindView(R.id.lnMiTools)
    LinearLayout lnMiTools;

    private View rootView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Later calls return the cached view, so binding and the delayed location update run only
        // for the first inflation.
        if (rootView != null) return rootView;

        rootView = inflater.inflate(R.layout.fragment_xiao_mi, container, false);
        ButterKnife.bind(this, rootView);
        // The intent must carry this extra, because isStranger and the name lines use it without a
        // null check.
        RecommendBean recommendBean = requireActivity().getIntent().getParcelableExtra("recommendBean");
        // An empty nickname or the stranger label shows the number as the name.
        boolean isStranger = isStranger(recommendBean);
        tvMiName.setText(isStranger ? recommendBean.getPhoneNumber() : recommendBean.getNickName());
        tvMiNumber.setText(isStranger ? "" : recommendBean.getPhoneNumber());
        // Until the delay ends, the number line holds either the bare number or nothing.
        tvMiNumber.postDelayed(() -> {
            // The fragment may be detached within the 300 ms, and requireActivity and getString
            // would then throw, so the update is skipped.
            if (!isAdded()) return;
            String locationNum = ((PhoneActivity) requireActivity()).getLocationNum();
            if (TextUtils.isEmpty(locationNum)) locationNum = getString(R.string.attribution);
            // Example: a stranger with location text X shows just X, while a named contact with
            // number 13800001234 shows "13800001234  X", two spaces apart.
            tvMiNumber.setText(isStranger ? locationNum : String.format("%s  %s", recommendBean.getPhoneNumber(), locationNum));
        }, 300);
        return rootView;
    }

    private boolean isStranger(RecommendBean recommendBean) {
        return TextUtils.isEmpty(recommendBean.getNickName()) || recommendBean.getNickName().equals(getString(R.string.stranger_number));
    }

    @OnClick({R.id.tvMiAnswer, R.id.tvMiHungUp})
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvMiHungUp:
                ((PhoneActivity) requireActivity()).hungUpPhone();
                break;
            case R.id.tvMiAnswer:
                // The tool row and answer button are hidden so only the running timer is left to
                // show.
                lnMiTools.setVisibility(View.GONE);
                tvMiAnswer.setVisibility(View.GONE);
                tvMiChronometer.setVisibility(View.VISIBLE);
                // Setting the base to now makes the chronometer start at 00:00 instead of counting
                // time since boot.
                tvMiChronometer.setBase(SystemClock.elapsedRealtime());
                tvMiChronometer.start();
                ((PhoneActivity) requireActivity()).answerPhoneCall();
                break;
        }
    }
}
