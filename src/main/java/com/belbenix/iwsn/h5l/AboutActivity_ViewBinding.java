/*
 * Wires AboutActivity's views to its fields and click handler, and undoes that wiring in unbind.
 * The constructor looks up each view by id in the source view. It stores tvVersion on the activity
 * and keeps the four clickable views so their listeners can be removed later. unbind can run only
 * once, because it clears target first.
 */
package com.belbenix.iwsn.h5l;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds AboutActivity's version text; the back arrow and the three rows route to its onClick(View).
 */
public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  private View ivPageBackView;
  private View lnTermsView;
  private View lnPrivacyView;
  private View lnDisclaimerView;

  /**
   * Uses the activity's decor view as the root, so every id is searched in the whole window.
   */
  public AboutActivity_ViewBinding(AboutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not a TextView, so a
    // layout change fails here at bind time.
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tvVersion, "field 'tvVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivPageBack, "method 'onClick'");
    ivPageBackView = view;
    // Each listener forwards the clicked view to AboutActivity.onClick, which branches on its id.
    // The debouncing base class filters out rapid repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lnTerms, "method 'onClick'");
    lnTermsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lnPrivacy, "method 'onClick'");
    lnPrivacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lnDisclaimer, "method 'onClick'");
    lnDisclaimerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    // A second call finds target null and throws instead of clearing views a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVersion = null;

    // The listeners hold the activity through target, so they are removed before the views are
    // dropped.
    ivPageBackView.setOnClickListener(null);
    ivPageBackView = null;
    lnTermsView.setOnClickListener(null);
    lnTermsView = null;
    lnPrivacyView.setOnClickListener(null);
    lnPrivacyView = null;
    lnDisclaimerView.setOnClickListener(null);
    lnDisclaimerView = null;
  }
}
