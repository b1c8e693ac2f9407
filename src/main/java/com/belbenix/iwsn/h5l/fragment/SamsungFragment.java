/*
 * Renders an incoming-call screen for the RecommendBean in the host PhoneActivity's intent, with
 * pulsing rings behind the answer and hang-up buttons. onCreateView inflates and binds once, picks
 * one of two header styles from the contact's nickname, starts both pulse animations and schedules
 * a location refresh. onClick then either switches the screen to its in-call state and notifies
 * the activity, or asks the activity to hang up. Both button actions cast the host to
 * PhoneActivity, so any other host throws ClassCastException.
 */
package com.belbenix.iwsn.h5l.fragment;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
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
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belbenix.iwsn.h5l.PhoneActivity;
import com.belbenix.iwsn.h5l.R;
import com.belbenix.iwsn.h5l.bean.RecommendBean;

/**
 * 三星电话界面
 */
public class SamsungFragment extends Fragment {

  @BindView(R.id.tvSamsungCardType)
  TextView tvCardType;

  @BindView(R.id.tvSamsungChronometer)
  Chronometer tvChronometer;

  @BindView(R.id.tvSamsungName)
  TextView tvName;

  @BindView(R.id.tvSamsungNumber)
  TextView tvNumber;

  @BindView(R.id.ivSamsungAvatar)
  ImageView ivAvatar;

  @BindView(R.id.ivSamsungMenu)
  ImageView ivSamsungMenu;

  @BindView(R.id.ivSamsungAnswer)
  ImageView ivSamsungAnswer;

  @BindView(R.id.ivSamsungAnswerHungUp)
  ImageView ivSamsungAnswerHungUp;

  @BindView(R.id.ivSamsungHungUp)
  ImageView ivSamsungHungUp;

  @BindView(R.id.lnSamsungSendMessage)
  LinearLayout lnSamsungSendMessage;

  @BindView(R.id.clSamsung)
  ConstraintLayout clSamsung;

  @BindView(R.id.viewHungUp)
  View viewHungUp;

  @BindView(R.id.viewAnswer)
  View viewAnswer;

  private View rootView;

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {

    // A repeated call returns the first view without rebinding or re-reading the intent.
    if (rootView != null) {
      return rootView;
    }

    rootView = inflater.inflate(R.layout.fragment_samsung, container, false);
    ButterKnife.bind(this, rootView);

    // The extra must be present; a null bean throws at the first getter below.
    RecommendBean recommendBean = requireActivity().getIntent().getParcelableExtra("recommendBean");

    // An empty or null nickname and a nickname equal to the stranger label both get the unnamed
    // style: number as the title, the attribution text beneath and the first background. The
    // avatar stays hidden in every branch.
    if (TextUtils.isEmpty(recommendBean.getNickName())) {
      tvName.setText(recommendBean.getPhoneNumber());
      tvNumber.setText(R.string.attribution);
      clSamsung.setBackgroundResource(R.mipmap.ic_bg_samsung_1);
      ivAvatar.setVisibility(View.GONE);
    } else if (recommendBean.getNickName().equals(getString(R.string.stranger_number))) {
      clSamsung.setBackgroundResource(R.mipmap.ic_bg_samsung_1);
      tvName.setText(recommendBean.getPhoneNumber());
      tvNumber.setText(R.string.attribution);
      ivAvatar.setVisibility(View.GONE);
    } else {
      clSamsung.setBackgroundResource(R.mipmap.ic_bg_samsung);
      tvName.setText(recommendBean.getNickName());
      // For a named contact the second line is the literal prefix, a space, then the number.
      tvNumber.setText(String.format("%s %s",
          "手机", recommendBean.getPhoneNumber()));
      ivAvatar.setVisibility(View.GONE);
    }
    // Each call builds its own looping set, so the two rings pulse independently.
    startAlphaAndScaleAnimator(viewAnswer);
    startAlphaAndScaleAnimator(viewHungUp);

    // After 300 ms the whole second line is replaced by the activity's location text when
    // non-empty, overwriting the contact line in the named branch too, unless the screen has
    // closed by then.
    tvNumber.postDelayed(() -> {
      if (!isAdded()) return;
      String num = ((PhoneActivity) requireActivity()).getLocationNum();
      if (!TextUtils.isEmpty(num)) {
        tvNumber.setText(num);
      }
    }, 300);

    return rootView;
  }


  /**
   * Pulses a view by scaling it from 1 to 1.4 on both axes and fading its alpha from 0.7 to 0,
   * with every animator restarting from its first value on each repeat.
   */
  private void startAlphaAndScaleAnimator(View view) {

    ObjectAnimator anim1 = ObjectAnimator.ofFloat(view, "scaleX", 1f, 1.4f);
    anim1.setRepeatCount(ValueAnimator.INFINITE);
    anim1.setRepeatMode(ValueAnimator.RESTART);
    ObjectAnimator anim2 = ObjectAnimator.ofFloat(view, "scaleY", 1f, 1.4f);
    anim2.setRepeatCount(ValueAnimator.INFINITE);
    anim2.setRepeatMode(ValueAnimator.RESTART);

    ObjectAnimator anim3 = ObjectAnimator.ofFloat(view, "alpha", 0.7f, 0f);
    anim3.setRepeatCount(ValueAnimator.INFINITE);
    anim3.setRepeatMode(ValueAnimator.RESTART);

    ObjectAnimator anim4 = ObjectAnimator.ofFloat(view, "alpha", 0.7f, 0f);
    anim4.setRepeatCount(ValueAnimator.INFINITE);
    anim4.setRepeatMode(ValueAnimator.RESTART);

    AnimatorSet set = new AnimatorSet();
    // Each Builder call is relative to anim1, the animator passed to play: anim2 and anim4 start
    // together with it, and anim3 is ordered after it.
    set.play(anim1)
        .with(anim2)
        .before(anim3)
        .with(anim4);
    // The set's duration overrides each child's own, so every scale and fade cycle lasts 2000 ms.
    set.setDuration(1000 * 2);
    set.start();
  }

  @OnClick({R.id.ivSamsungAnswer, R.id.ivSamsungAnswerHungUp, R.id.ivSamsungHungUp})
  protected void onClick(View view) {
    switch (view.getId()) {
      case R.id.ivSamsungAnswer: {
        // Answering moves the screen to its in-call state: a solid background, a timer counting
        // from 00:00, and only the combined hang-up button and the menu left as controls. The
        // second line and both pulse rings are hidden.
        clSamsung.setBackgroundColor(ContextCompat
            .getColor(requireActivity(), R.color.bg_3A4E59));
        tvCardType.setVisibility(View.GONE);
        tvChronometer.setVisibility(View.VISIBLE);
        tvChronometer.setBase(SystemClock.elapsedRealtime());
        tvChronometer.start();
        ivSamsungAnswer.setVisibility(View.GONE);
        ivSamsungHungUp.setVisibility(View.GONE);
        ivSamsungAnswerHungUp.setVisibility(View.VISIBLE);
        ivSamsungMenu.setVisibility(View.VISIBLE);
        lnSamsungSendMessage.setVisibility(View.GONE);
        tvNumber.setVisibility(View.GONE);
        viewAnswer.setVisibility(View.GONE);
        viewHungUp.setVisibility(View.GONE);
        ((PhoneActivity) requireActivity()).answerPhoneCall();
        break;
      }
      // The ringing and in-call hang-up buttons end the call the same way.
      case R.id.ivSamsungHungUp:
      case R.id.ivSamsungAnswerHungUp: {
        ((PhoneActivity) requireActivity()).hungUpPhone();
        break;
      }
      default:
        break;
    }
  }
}
