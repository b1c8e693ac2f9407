/*
 * Binds SamsungFragment's views by id into its fields, and sends taps on the answer, in-call
 * hang-up and ringing hang-up icons to the fragment's onClick(View). The constructor fails on the
 * first missing or wrongly typed view. unbind clears every field and removes the three listeners,
 * and it may run only once per binder.
 */
package com.belbenix.iwsn.h5l.fragment;

import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belbenix.iwsn.h5l.R;

public class SamsungFragment_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run, which is how a repeated unbind is detected.
   */
  private SamsungFragment target;

  /**
   * Each of these three holds the same view as the matching fragment field, kept so unbind can
   * still reach it after nulling that field.
   */
  private View ivSamsungAnswerView;

  private View ivSamsungAnswerHungUpView;

  private View ivSamsungHungUpView;

  public SamsungFragment_ViewBinding(final SamsungFragment target, View source) {
    this.target = target;

    View view;
    target.tvCardType = Utils.findRequiredViewAsType(source, R.id.tvSamsungCardType, "field 'tvCardType'", TextView.class);
    target.tvChronometer = Utils.findRequiredViewAsType(source, R.id.tvSamsungChronometer, "field 'tvChronometer'", Chronometer.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvSamsungName, "field 'tvName'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tvSamsungNumber, "field 'tvNumber'", TextView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivSamsungAvatar, "field 'ivAvatar'", ImageView.class);
    target.ivSamsungMenu = Utils.findRequiredViewAsType(source, R.id.ivSamsungMenu, "field 'ivSamsungMenu'", ImageView.class);
    // findRequiredView throws IllegalStateException naming the field and method if the id is
    // absent; castView then throws if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.ivSamsungAnswer, "field 'ivSamsungAnswer' and method 'onClick'");
    target.ivSamsungAnswer = Utils.castView(view, R.id.ivSamsungAnswer, "field 'ivSamsungAnswer'", ImageView.class);
    ivSamsungAnswerView = view;
    // Debouncing collapses rapid repeated taps into one onClick call, which tells the three
    // sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSamsungAnswerHungUp, "field 'ivSamsungAnswerHungUp' and method 'onClick'");
    target.ivSamsungAnswerHungUp = Utils.castView(view, R.id.ivSamsungAnswerHungUp, "field 'ivSamsungAnswerHungUp'", ImageView.class);
    ivSamsungAnswerHungUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSamsungHungUp, "field 'ivSamsungHungUp' and method 'onClick'");
    target.ivSamsungHungUp = Utils.castView(view, R.id.ivSamsungHungUp, "field 'ivSamsungHungUp'", ImageView.class);
    ivSamsungHungUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.lnSamsungSendMessage = Utils.findRequiredViewAsType(source, R.id.lnSamsungSendMessage, "field 'lnSamsungSendMessage'", LinearLayout.class);
    target.clSamsung = Utils.findRequiredViewAsType(source, R.id.clSamsung, "field 'clSamsung'", ConstraintLayout.class);
    // The pulse views are bound as plain View, so no type check applies to them.
    target.viewHungUp = Utils.findRequiredView(source, R.id.viewHungUp, "field 'viewHungUp'");
    target.viewAnswer = Utils.findRequiredView(source, R.id.viewAnswer, "field 'viewAnswer'");
  }

  @Override
  public void unbind() {
    SamsungFragment target = this.target;
    // Failing here, before any clearing, keeps a second call from reaching the null view
    // references below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCardType = null;
    target.tvChronometer = null;
    target.tvName = null;
    target.tvNumber = null;
    target.ivAvatar = null;
    target.ivSamsungMenu = null;
    target.ivSamsungAnswer = null;
    target.ivSamsungAnswerHungUp = null;
    target.ivSamsungHungUp = null;
    target.lnSamsungSendMessage = null;
    target.clSamsung = null;
    target.viewHungUp = null;
    target.viewAnswer = null;

    // Removing the listeners drops their captured reference to the fragment from views that may
    // outlive the binding.
    ivSamsungAnswerView.setOnClickListener(null);
    ivSamsungAnswerView = null;
    ivSamsungAnswerHungUpView.setOnClickListener(null);
    ivSamsungAnswerHungUpView = null;
    ivSamsungHungUpView.setOnClickListener(null);
    ivSamsungHungUpView = null;
  }
}
