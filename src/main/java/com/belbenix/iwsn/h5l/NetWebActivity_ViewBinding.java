/*
 * Assigns NetWebActivity's title, progress bar and web container fields from the layout by id and
 * sends back-button taps to onClick. unbind nulls these again. The one-argument constructor uses
 * the decor view as the root, so the content view must be set first.
 */
package com.belbenix.iwsn.h5l;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class NetWebActivity_ViewBinding implements Unbinder {
  private NetWebActivity target;

  private View ivPageBack;

  public NetWebActivity_ViewBinding(NetWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NetWebActivity_ViewBinding(final NetWebActivity target, View source) {
    this.target = target;

    // A missing id or a mismatched view type raises an exception whose message names the field.
    target.tvPageTitle = Utils.findRequiredViewAsType(source, R.id.tvPageTitle, "field 'tvPageTitle'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.lnWeb = Utils.findRequiredViewAsType(source, R.id.lnWeb, "field 'lnWeb'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ivPageBack, "method 'onClick'");
    ivPageBack = view;
    // Debouncing keeps a rapid double tap from calling finish repeatedly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    NetWebActivity target = this.target;
    // Stops a second unbind, since the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPageTitle = null;
    target.progressBar = null;
    target.lnWeb = null;

    // Clearing the listener drops the last reference this object holds to the activity.
    ivPageBack.setOnClickListener(null);
    ivPageBack = null;
  }
}
