/*
 * Shows an incoming-call screen for the contact passed in the host PhoneActivity's intent. On a
 * tap it either starts a call timer and reports the answer to that activity, or asks the activity
 * to hang up. The view is inflated and bound once and filled from the intent's RecommendBean, then
 * refreshed after 300 ms with the activity's location text.
 */
package com.belbenix.iwsn.h5l.fragment;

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

public class OppoFragment extends Fragment {

  @BindView(R.id.tvOppoName)
  TextView tvOppoName;

  @BindView(R.id.tvOppoNumber)
  TextView tvOppoNumber;

  @BindView(R.id.tvOppoChronometer)
  Chronometer tvOppoChronometer;

  @BindView(R.id.ivOppoAnswer)
  ImageView ivOppoAnswer;

  @BindView(R.id.ivOppoMenu)
  ImageView ivOppoMenu;

  @BindView(R.id.lnOppoVoice)
  LinearLayout lnOppoVoice;

  @BindView(R.id.clOppo)
  ConstraintLayout clOppo;

  /**
   * Read from the activity intent on first creation and reused by the delayed number refresh.
   */
  private RecommendBean callTask;
  private View rootView;

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {

    // A later call returns the first view unchanged, skipping binding and the intent read.
    if (rootView != null) {
      return rootView;
    }
    rootView = inflater.inflate(R.layout.fragment_oppo, container, false);
    ButterKnife.bind(this, rootView);

    // The extra must be present: a null bean makes the first getter below throw.
    callTask = requireActivity().getIntent().getParcelableExtra("recommendBean");

    tvOppoNumber.setText(String.format("+86 %s %s",
        callTask.getPhoneNumber(), getString(R.string.address)));

    // isEmpty also covers a null nickname, so both cases show the stranger label.
    if (TextUtils.isEmpty(callTask.getNickName())) {
      tvOppoName.setText(R.string.stranger_number);
    } else {
      tvOppoName.setText(callTask.getNickName());
    }
    // After 300 ms the default address is replaced by the activity's location text, e.g. phone 123
    // shows as "+86 123 " followed by it; an empty value, or a screen closed by then, keeps the
    // default.
    tvOppoNumber.postDelayed(() -> {
      if (!isAdded()) return;
      String num = ((PhoneActivity) requireActivity()).getLocationNum();
      if (!TextUtils.isEmpty(num)) {
        tvOppoNumber.setText(String.format("+86 %s %s",
            callTask.getPhoneNumber(), num));
      }
    }, 300);

    return rootView;
  }

  @OnClick({R.id.ivOppoAnswer, R.id.ivOppoHungUp})
  protected void onClick(View view) {
    switch (view.getId()) {
      case R.id.ivOppoAnswer:
        // Setting the base to the current elapsed time makes the timer count from 00:00 at the
        // moment of answering.
        tvOppoChronometer.setVisibility(View.VISIBLE);
        tvOppoChronometer.setBase(SystemClock.elapsedRealtime());
        tvOppoChronometer.start();
        lnOppoVoice.setVisibility(View.GONE);
        ivOppoMenu.setVisibility(View.VISIBLE);
        // Hiding the answer button stops a second tap from restarting the timer; both actions cast
        // the host to PhoneActivity, so any other host throws ClassCastException.
        ivOppoAnswer.setVisibility(View.GONE);
        ((PhoneActivity) requireActivity()).answerPhoneCall();
        break;
      case R.id.ivOppoHungUp:
        ((PhoneActivity) requireActivity()).hungUpPhone();
        break;
      default:
        break;
    }
  }
}
