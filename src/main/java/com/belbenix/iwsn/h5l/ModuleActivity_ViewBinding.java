/*
 * Connects the ModuleActivity picker and page indicator to their layout views by id and sends taps
 * on the Next view to onClick. unbind clears these references. The one-argument constructor
 * searches the window's decor view, so the layout must already be set.
 */
package com.belbenix.iwsn.h5l;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rd.PageIndicatorView;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

public class ModuleActivity_ViewBinding implements Unbinder {
  private ModuleActivity target;

  private View tvNext;

  public ModuleActivity_ViewBinding(ModuleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ModuleActivity_ViewBinding(final ModuleActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not the requested type, naming the field in the
    // message.
    target.picker = Utils.findRequiredViewAsType(source, R.id.picker, "field 'picker'", DiscreteScrollView.class);
    target.pageIndicatorView = Utils.findRequiredViewAsType(source, R.id.pageIndicatorView, "field 'pageIndicatorView'", PageIndicatorView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tvNext, "method 'onClick'");
    tvNext = view;
    // The debounce lets a fast double tap run onClick once, so the next screen is not started
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    ModuleActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.picker = null;
    target.pageIndicatorView = null;

    // Detaching the listener frees its captured reference to the activity.
    tvNext.setOnClickListener(null);
    tvNext = null;
  }
}
