/*
 * Shows the vivo-style incoming call screen for the contact passed to the host activity as the
 * "recommendBean" extra. Answer and hang-up taps are passed on to PhoneActivity. The view is built
 * once and then cached. The attribution line is filled in 300 ms after creation from
 * PhoneActivity.getLocationNum. Answering hides the message, location and answer controls and
 * starts a chronometer from zero.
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
 * vivo电话界面; must be hosted by PhoneActivity.
 */
public class VivoFragment extends Fragment {
    @BindView(R.id.tvVivoName)
    TextView tvVivoName;
    @BindView(R.id.tvVivoNumber)
    TextView tvVivoNumber;
    @BindView(R.id.tvVivoLocation)
    TextView tvVivoLocation;
    @BindView(R.id.tvVivoChronometer)
    Chronometer tvVivoChronometer;
    @BindView(R.id.tvVivoAnswer)
    TextView tvVivoAnswer;
    @BindView(R.id.lnVivoMessage)
    LinearLayout lnVivoMessage;

    /**
     * Cached so that a re-created view keeps its bindings and the answered state.
     */
    private View rootView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView != null) return rootView;

        rootView = inflater.inflate(R.layout.fragment_vivo, container, false);
        ButterKnife.bind(this, rootView);
        // The extra must be present, because its fields are read below without a null check.
        RecommendBean recommendBean = requireActivity().getIntent().getParcelableExtra("recommendBean");
        // An empty nickname or the stranger label shows the number as the name and hides the
        // number line.
        if (TextUtils.isEmpty(recommendBean.getNickName()) || recommendBean.getNickName().equals(getString(R.string.stranger_number))) {
            tvVivoName.setText(recommendBean.getPhoneNumber());
            tvVivoNumber.setVisibility(View.GONE);
        } else {
            tvVivoName.setText(recommendBean.getNickName());
            tvVivoNumber.setText(recommendBean.getPhoneNumber());
        }
        // Runs 300 ms later, after the isAdded guard because the fragment may be detached by then.
        // An empty result falls back to the attribution string.
        tvVivoLocation.postDelayed(() -> {
            if (!isAdded()) return;
            String locationNum = ((PhoneActivity) requireActivity()).getLocationNum();
            tvVivoLocation.setText(TextUtils.isEmpty(locationNum) ? getString(R.string.attribution) : locationNum);
        }, 300);
        return rootView;
    }

    @OnClick({R.id.tvVivoAnswer, R.id.tvVivoHungUp})
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvVivoHungUp:
                ((PhoneActivity) requireActivity()).hungUpPhone();
                break;
            case R.id.tvVivoAnswer:
                lnVivoMessage.setVisibility(View.GONE);
                tvVivoLocation.setVisibility(View.GONE);
                tvVivoAnswer.setVisibility(View.GONE);
                tvVivoChronometer.setVisibility(View.VISIBLE);
                // Setting the base to now makes the timer count from 00:00.
                tvVivoChronometer.setBase(SystemClock.elapsedRealtime());
                tvVivoChronometer.start();
                ((PhoneActivity) requireActivity()).answerPhoneCall();
                break;
        }
    }
}
