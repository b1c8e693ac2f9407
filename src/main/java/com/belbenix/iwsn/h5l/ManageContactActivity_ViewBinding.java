/*
 * Connects the ManageContactActivity fields to views in its layout by id and hooks the finish
 * button to its onClick. unbind undoes both. The one-argument constructor uses the window's decor
 * view as the search root, so it has to run after the content view is set.
 */
package com.belbenix.iwsn.h5l;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ManageContactActivity_ViewBinding implements Unbinder {
  private ManageContactActivity target;

  private View tvFinish;

  public ManageContactActivity_ViewBinding(ManageContactActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ManageContactActivity_ViewBinding(final ManageContactActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field if the id is absent or the
    // view has another type.
    target.rvSmartContent = Utils.findRequiredViewAsType(source, R.id.rvSmartContent, "field 'rvSmartContent'", RecyclerView.class);
    target.rvCustomContent = Utils.findRequiredViewAsType(source, R.id.rvCustomContent, "field 'rvCustomContent'", RecyclerView.class);
    target.tvSmart = Utils.findRequiredViewAsType(source, R.id.tvSmart, "field 'tvSmart'", TextView.class);
    target.tvCustom = Utils.findRequiredViewAsType(source, R.id.tvCustom, "field 'tvCustom'", TextView.class);
    target.tvPageTitle = Utils.findRequiredViewAsType(source, R.id.tvPageTitle, "field 'tvPageTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tvFinish, "method 'onClick'");
    tvFinish = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // calls finish once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    ManageContactActivity target = this.target;
    // A second unbind call is rejected rather than silently ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvSmartContent = null;
    target.rvCustomContent = null;
    target.tvSmart = null;
    target.tvCustom = null;
    target.tvPageTitle = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    tvFinish.setOnClickListener(null);
    tvFinish = null;
  }
}
