/*
 * Binds VivoFragment's views and click handlers. The constructor looks up every view field and
 * fails at once if one is missing or has the wrong type. It then wires the two click targets, and
 * unbind undoes all of it. unbind may run only once.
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
 * Binds VivoFragment's views by id; answer and hang-up both route to its onClick(View).
 */
public class VivoFragment_ViewBinding implements Unbinder {
  private VivoFragment target;

  private View tvVivoAnswerView;
  private View tvVivoHungUpView;

  public VivoFragment_ViewBinding(final VivoFragment target, View source) {
    this.target = target;

    // view is reused for both clickable lookups, so each one is kept in its own field for unbind.
    View view;
    target.tvVivoName = Utils.findRequiredViewAsType(source, R.id.tvVivoName, "field 'tvVivoName'", TextView.class);
    target.tvVivoNumber = Utils.findRequiredViewAsType(source, R.id.tvVivoNumber, "field 'tvVivoNumber'", TextView.class);
    target.tvVivoLocation = Utils.findRequiredViewAsType(source, R.id.tvVivoLocation, "field 'tvVivoLocation'", TextView.class);
    target.tvVivoChronometer = Utils.findRequiredViewAsType(source, R.id.tvVivoChronometer, "field 'tvVivoChronometer'", Chronometer.class);
    view = Utils.findRequiredView(source, R.id.tvVivoAnswer, "field 'tvVivoAnswer' and method 'onClick'");
    target.tvVivoAnswer = Utils.castView(view, R.id.tvVivoAnswer, "field 'tvVivoAnswer'", TextView.class);
    tvVivoAnswerView = view;
    // DebouncingOnClickListener drops a second tap that arrives before the first has been handled,
    // so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.lnVivoMessage = Utils.findRequiredViewAsType(source, R.id.lnVivoMessage, "field 'lnVivoMessage'", LinearLayout.class);
    // Hang-up has no view field, only a click handler, so the error text names just the method.
    view = Utils.findRequiredView(source, R.id.tvVivoHungUp, "method 'onClick'");
    tvVivoHungUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VivoFragment target = this.target;
    // target is cleared first, so a second unbind throws instead of unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVivoName = null;
    target.tvVivoNumber = null;
    target.tvVivoLocation = null;
    target.tvVivoChronometer = null;
    target.tvVivoAnswer = null;
    target.lnVivoMessage = null;

    // Removing the listeners stops the views from keeping a reference to the fragment.
    tvVivoAnswerView.setOnClickListener(null);
    tvVivoAnswerView = null;
    tvVivoHungUpView.setOnClickListener(null);
    tvVivoHungUpView = null;
  }
}
