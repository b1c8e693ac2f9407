/*
 * Builds a simulated incoming-call screen from the RecommendBean that the host activity's intent
 * carries under "recommendBean". onCreateView inflates and binds the layout once, then chooses the
 * background and which of nickname or number to show. After 300 ms it fills the number line with a
 * location obtained from PhoneActivity. onClick drives the call: answering switches the layout to
 * the in-call state and starts the timer, and hanging up hands off to PhoneActivity. The fragment
 * must be hosted by PhoneActivity, because both paths cast requireActivity() to it.
 */
package com.belbenix.iwsn.h5l.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belbenix.iwsn.h5l.PhoneActivity;
import com.belbenix.iwsn.h5l.R;
import com.belbenix.iwsn.h5l.bean.RecommendBean;

public class HuaWeiFragment extends Fragment {
    @BindView(R.id.clHuaWei)
    ConstraintLayout clHuaWei;
    @BindView(R.id.tvHuaName)
    TextView tvHuaName;
    @BindView(R.id.tvHuaNumber)
    TextView tvHuaNumber;
    @BindView(R.id.tvHuaChinaMobile)
    TextView tvHuaChinaMobile;
    @BindView(R.id.tvHuaChronometer)
    Chronometer tvHuaChronometer;
    @BindView(R.id.ivPhoneMenu)
    ImageView ivPhoneMenu;
    @BindView(R.id.ivHuaAnswer)
    ImageView ivHuaAnswer;
    @BindView(R.id.ivHuaSpeaker)
    ImageView ivHuaSpeaker;
    @BindView(R.id.lnMessage)
    LinearLayout lnMessage;
    @BindView(R.id.ivHuaMenu)
    ImageView ivHuaMenu;

    /**
     * Caches the inflated tree so that a later onCreateView returns the same views, with their
     * bindings and call state, instead of rebuilding them.
     */
    private View rootView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // On repeat calls, inflation, binding and the delayed location lookup are all skipped.
        if (rootView != null) return rootView;

        rootView = inflater.inflate(R.layout.fragment_hua_wei, container, false);
        ButterKnife.bind(this, rootView);
        Intent intent = requireActivity().getIntent();
        // The intent must carry this extra, because its nickname is read directly below without a
        // check.
        RecommendBean recommendBean = intent.getParcelableExtra("recommendBean");
        clHuaWei.setVisibility(View.VISIBLE);
        // An empty nickname or the stranger string puts the phone number in the name line over
        // ic_bg_huawei_1. Any other nickname shows the nickname as the name and the number beneath
        // it over ic_bg_huawei; for example, nickname "Mom" and number "123" give name "Mom" and
        // number line "123".
        if (TextUtils.isEmpty(recommendBean.getNickName())) {
            tvHuaName.setText(recommendBean.getPhoneNumber());
            clHuaWei.setBackgroundResource(R.mipmap.ic_bg_huawei_1);
        } else {
            if (recommendBean.getNickName().equals(getString(R.string.stranger_number))) {
                clHuaWei.setBackgroundResource(R.mipmap.ic_bg_huawei_1);
                tvHuaName.setText(recommendBean.getPhoneNumber());
            } else {
                clHuaWei.setBackgroundResource(R.mipmap.ic_bg_huawei);
                tvHuaName.setText(recommendBean.getNickName());
                tvHuaNumber.setText(recommendBean.getPhoneNumber());
            }
        }
        // The location is read 300 ms later, unless the screen has closed by then; an empty value
        // falls back to the attribution string.
        tvHuaChinaMobile.postDelayed(() -> {
            if (!isAdded()) return;
            String locationNum = ((PhoneActivity) requireActivity()).getLocationNum();
            if (!TextUtils.isEmpty(locationNum)) {
                setLocationNumValue(recommendBean, locationNum);
            } else {
                setLocationNumValue(recommendBean, getString(R.string.attribution));
            }
        }, 300);

        return rootView;
    }

    /**
     * Uses the same three-way split as onCreateView. When the number is already in the name line,
     * the number line shows only the location. Otherwise it shows both, so "123" with
     * "Springfield" becomes "123 | Springfield".
     */
    private void setLocationNumValue(RecommendBean recommendBean, String locationNum) {
        if (TextUtils.isEmpty(recommendBean.getNickName())) {
            tvHuaNumber.setText(locationNum);
        } else {
            if (recommendBean.getNickName().equals(getString(R.string.stranger_number))) {
                tvHuaNumber.setText(locationNum);
            } else {
                tvHuaNumber.setText(String.format("%s | %s", recommendBean.getPhoneNumber(), locationNum));
            }
        }
    }

    /**
     * Both ids are wired to this method by the binding class through debouncing listeners.
     */
    @OnClick({R.id.ivHuaAnswer, R.id.ivHuaHungUp})
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivHuaHungUp:
                ((PhoneActivity) requireActivity()).hungUpPhone();
                break;
            case R.id.ivHuaAnswer:
                // Answering hides the message row, the location line and the answer button itself,
                // so it cannot be pressed again, and shows the menu, speaker and timer.
                ivHuaMenu.setVisibility(View.VISIBLE);
                lnMessage.setVisibility(View.GONE);
                tvHuaChinaMobile.setVisibility(View.GONE);
                tvHuaChronometer.setVisibility(View.VISIBLE);
                ivPhoneMenu.setVisibility(View.VISIBLE);
                ivHuaAnswer.setVisibility(View.GONE);
                ivHuaSpeaker.setVisibility(View.VISIBLE);
                // Setting the base to the current elapsed time makes the timer count up from zero
                // at the moment of answering.
                tvHuaChronometer.setBase(SystemClock.elapsedRealtime());
                tvHuaChronometer.start();
                ((PhoneActivity) requireActivity()).answerPhoneCall();
                break;
        }
    }
}
