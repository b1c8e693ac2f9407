/*
 * Looks up each of XiaoMiFragment's annotated views in the inflated layout, assigns them to its
 * fields, and attaches click listeners that forward to the fragment's onClick. The answer view
 * serves as both field and click source. The hang-up view has no field and is kept here only so
 * unbind can detach its listener. unbind may run once and reverses everything the constructor set.
 */
package com.belbenix.iwsn.h5l.fragment;

import android.view.View;
import android.widget.Chronometer;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belbenix.iwsn.h5l.R;

/**
 * Binds XiaoMiFragment's views by id; answer and hang-up both route to its onClick(View).
 */
public class XiaoMiFragment_ViewBinding implements Unbinder {
  private XiaoMiFragment target;

  private View tvMiAnswerView;
  private View tvMiHungUpView;

  public XiaoMiFragment_ViewBinding(final XiaoMiFragment target, View source) {
    this.target = target;

    View view;
    target.tvMiName = Utils.findRequiredViewAsType(source, R.id.tvMiName, "field 'tvMiName'", TextView.class);
    target.tvMiNumber = Utils.findRequiredViewAsType(source, R.id.tvMiNumber, "field 'tvMiNumber'", TextView.class);
    target.tvMiChronometer = Utils.findRequiredViewAsType(source, R.id.tvMiChronometer, "field 'tvMiChronometer'", Chronometer.class);
    // One lookup serves both the field and the listener, which is why the message names both a
    // field and a method.
    view = Utils.findRequiredView(source, R.id.tvMiAnswer, "field 'tvMiAnswer' and method 'onClick'");
    target.tvMiAnswer = Utils.castView(view, R.id.tvMiAnswer, "field 'tvMiAnswer'", TextView.class);
    tvMiAnswerView = view;
    // ButterKnife's debouncing listener filters rapid repeat clicks before calling doClick, so a
    // quick double tap does not answer twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.lnMiTools = Utils.findRequiredViewAsType(source, R.id.lnMiTools, "field 'lnMiTools'", LinearLayout.class);
    // This view is required only for its click, so a layout without tvMiHungUp fails here at bind
    // time.
    view = Utils.findRequiredView(source, R.id.tvMiHungUp, "method 'onClick'");
    tvMiHungUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    XiaoMiFragment target = this.target;
    // A second unbind fails fast instead of working on the cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMiName = null;
    target.tvMiNumber = null;
    target.tvMiChronometer = null;
    target.tvMiAnswer = null;
    target.lnMiTools = null;

    // Detaching the listeners stops the views from keeping the fragment reachable through the
    // anonymous classes.
    tvMiAnswerView.setOnClickListener(null);
    tvMiAnswerView = null;
    tvMiHungUpView.setOnClickListener(null);
    tvMiHungUpView = null;
  }
}
