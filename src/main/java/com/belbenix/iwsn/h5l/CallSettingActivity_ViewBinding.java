/*
 * Connects CallSettingActivity's five fields and three clickable rows to the layout and removes
 * them in unbind. Each clickable view is kept in a field of its own so that unbind can detach its
 * listener. Every lookup is required, so a missing id fails as soon as the activity is created.
 */
package com.belbenix.iwsn.h5l;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds CallSettingActivity's views; the back arrow and both rows route to its onClick(View).
 */
public class CallSettingActivity_ViewBinding implements Unbinder {
  private CallSettingActivity target;

  private View ivPageBackView;
  private View lnCallRingView;
  private View lnModuleView;

  /**
   * Uses the decor view as the root of all id lookups.
   */
  public CallSettingActivity_ViewBinding(CallSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CallSettingActivity_ViewBinding(final CallSettingActivity target, View source) {
    this.target = target;

    View view;
    // Each call checks both that the id exists and that the view has the field's type, and throws
    // otherwise.
    target.rgCallTime = Utils.findRequiredViewAsType(source, R.id.rgCallTime, "field 'rgCallTime'", RadioGroup.class);
    target.tvCallRing = Utils.findRequiredViewAsType(source, R.id.tvCallRing, "field 'tvCallRing'", TextView.class);
    target.swVibrator = Utils.findRequiredViewAsType(source, R.id.swVibrator, "field 'swVibrator'", Switch.class);
    target.swRepeat = Utils.findRequiredViewAsType(source, R.id.swRepeat, "field 'swRepeat'", Switch.class);
    target.tvModule = Utils.findRequiredViewAsType(source, R.id.tvModule, "field 'tvModule'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivPageBack, "method 'onClick'");
    ivPageBackView = view;
    // All three listeners call the same onClick, which branches on view.getId(). The debouncing
    // base class filters out rapid repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lnCallRing, "method 'onClick'");
    lnCallRingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lnModule, "method 'onClick'");
    lnModuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CallSettingActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's fields so it no longer holds the views.
    target.rgCallTime = null;
    target.tvCallRing = null;
    target.swVibrator = null;
    target.swRepeat = null;
    target.tvModule = null;

    // Detaches the listeners, which capture target, before dropping the views.
    ivPageBackView.setOnClickListener(null);
    ivPageBackView = null;
    lnCallRingView.setOnClickListener(null);
    lnCallRingView = null;
    lnModuleView.setOnClickListener(null);
    lnModuleView = null;
  }
}
