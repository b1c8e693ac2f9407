/*
 * Binds BlackActivity's one text field and clears it in unbind. The single-argument constructor
 * searches the activity's decor view.
 */
package com.belbenix.iwsn.h5l;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the tip text of BlackActivity.
 */
public class BlackActivity_ViewBinding implements Unbinder {
  private BlackActivity target;

  public BlackActivity_ViewBinding(BlackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BlackActivity_ViewBinding(BlackActivity target, View source) {
    this.target = target;

    // Throws at bind time if the layout has no tvBlackTip TextView.
    target.tvBlackTip = Utils.findRequiredViewAsType(source, R.id.tvBlackTip, "field 'tvBlackTip'", TextView.class);
  }

  @Override
  public void unbind() {
    BlackActivity target = this.target;
    // target is cleared first, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBlackTip = null;
  }
}
