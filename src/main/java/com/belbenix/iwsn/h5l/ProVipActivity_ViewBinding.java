/*
 * Connects ProVipActivity to its layout in the ButterKnife style. It fills the two price text
 * views and the web view by id, then wires the back icon, the open-now button and the restore
 * button to the activity's single onClick(View). That method tells them apart by view id. unbind
 * clears the fields and the three listeners.
 */
package com.belbenix.iwsn.h5l;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ProVipActivity_ViewBinding implements Unbinder {
  private ProVipActivity target;

  private View ivPageBackView;

  private View tvOpenNowView;

  private View tvRestoreBuyView;

  public ProVipActivity_ViewBinding(ProVipActivity target) {
    // Uses the window's decor view as the root, so the content view must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public ProVipActivity_ViewBinding(final ProVipActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if a view is missing or has another type, naming the field in the
    // message.
    target.tvOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tvOriginalPrice, "field 'tvOriginalPrice'", TextView.class);
    target.tvPayMoney = Utils.findRequiredViewAsType(source, R.id.tvPayMoney, "field 'tvPayMoney'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.ivPageBack, "method 'onClick'");
    ivPageBackView = view;
    // The debouncing listener passes the clicked view on, so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvOpenNow, "method 'onClick'");
    tvOpenNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRestoreBuy, "method 'onClick'");
    tvRestoreBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ProVipActivity target = this.target;
    // Calling unbind a second time throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOriginalPrice = null;
    target.tvPayMoney = null;
    target.webView = null;

    // Removing the listeners drops their references to the activity; the stored views are then
    // cleared.
    ivPageBackView.setOnClickListener(null);
    ivPageBackView = null;
    tvOpenNowView.setOnClickListener(null);
    tvOpenNowView = null;
    tvRestoreBuyView.setOnClickListener(null);
    tvRestoreBuyView = null;
  }
}
