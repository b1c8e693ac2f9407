/*
 * Binds OppoFragment's views by id into its fields and sends taps on the answer and hang-up icons
 * to its onClick(View). The constructor fails on the first missing or wrongly typed view. unbind
 * nulls the fields and removes both listeners, and it may run only once.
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

public class OppoFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind throws on it.
   */
  private OppoFragment target;

  /**
   * Kept alongside the fragment's ivOppoAnswer field so unbind can still remove the listener after
   * clearing that field.
   */
  private View ivOppoAnswerView;

  private View ivOppoHungUpView;

  public OppoFragment_ViewBinding(final OppoFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field if the id is missing or
    // the view is not of the given class.
    target.tvOppoName = Utils.findRequiredViewAsType(source, R.id.tvOppoName, "field 'tvOppoName'", TextView.class);
    target.tvOppoNumber = Utils.findRequiredViewAsType(source, R.id.tvOppoNumber, "field 'tvOppoNumber'", TextView.class);
    target.tvOppoChronometer = Utils.findRequiredViewAsType(source, R.id.tvOppoChronometer, "field 'tvOppoChronometer'", Chronometer.class);
    view = Utils.findRequiredView(source, R.id.ivOppoAnswer, "field 'ivOppoAnswer' and method 'onClick'");
    target.ivOppoAnswer = Utils.castView(view, R.id.ivOppoAnswer, "field 'ivOppoAnswer'", ImageView.class);
    ivOppoAnswerView = view;
    // Debouncing folds rapid repeated taps into one onClick call, which then switches on the view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivOppoMenu = Utils.findRequiredViewAsType(source, R.id.ivOppoMenu, "field 'ivOppoMenu'", ImageView.class);
    target.lnOppoVoice = Utils.findRequiredViewAsType(source, R.id.lnOppoVoice, "field 'lnOppoVoice'", LinearLayout.class);
    target.clOppo = Utils.findRequiredViewAsType(source, R.id.clOppo, "field 'clOppo'", ConstraintLayout.class);
    // Hang-up has a listener but no field; ivOppoHungUpView keeps it only so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.ivOppoHungUp, "method 'onClick'");
    ivOppoHungUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OppoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOppoName = null;
    target.tvOppoNumber = null;
    target.tvOppoChronometer = null;
    target.ivOppoAnswer = null;
    target.ivOppoMenu = null;
    target.lnOppoVoice = null;
    target.clOppo = null;

    // Detaching the listeners stops views that outlive the binding from calling back into the
    // fragment.
    ivOppoAnswerView.setOnClickListener(null);
    ivOppoAnswerView = null;
    ivOppoHungUpView.setOnClickListener(null);
    ivOppoHungUpView = null;
  }
}
