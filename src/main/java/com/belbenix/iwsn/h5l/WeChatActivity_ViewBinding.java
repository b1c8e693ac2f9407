/*
 * Links WeChatActivity's avatar, name, tip, chronometer and answer views to its fields. It routes
 * the answer and hang-up views to onClick, and unbind undoes both. The answer view serves as both
 * a field and a click target. The hang-up view is only a click target.
 */
package com.belbenix.iwsn.h5l;

import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds WeChatActivity's views; answer and hang-up both route to its onClick(View).
 */
public class WeChatActivity_ViewBinding implements Unbinder {
  private WeChatActivity target;

  private View tvWeChatAnswerView;
  private View tvWeChatHungUpView;

  public WeChatActivity_ViewBinding(WeChatActivity target) {
    // Searches the activity's decor view for every id.
    this(target, target.getWindow().getDecorView());
  }

  public WeChatActivity_ViewBinding(final WeChatActivity target, View source) {
    this.target = target;

    View view;
    target.ivWeChatAvatar = Utils.findRequiredViewAsType(source, R.id.ivWeChatAvatar, "field 'ivWeChatAvatar'", ImageView.class);
    target.tvWeChatName = Utils.findRequiredViewAsType(source, R.id.tvWeChatName, "field 'tvWeChatName'", TextView.class);
    target.tvWeChatTip = Utils.findRequiredViewAsType(source, R.id.tvWeChatTip, "field 'tvWeChatTip'", TextView.class);
    target.chWeChatTime = Utils.findRequiredViewAsType(source, R.id.chWeChatTime, "field 'chWeChatTime'", Chronometer.class);
    // The answer view is found once and then cast into the field, so the same view is both the
    // field and the click target.
    view = Utils.findRequiredView(source, R.id.tvWeChatAnswer, "field 'tvWeChatAnswer' and method 'onClick'");
    target.tvWeChatAnswer = Utils.castView(view, R.id.tvWeChatAnswer, "field 'tvWeChatAnswer'", TextView.class);
    tvWeChatAnswerView = view;
    // Both listeners pass the view to onClick, which checks its id. The debouncing base class
    // filters out rapid repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The hang-up view has no field on the activity and is kept only here, so unbind can detach
    // it.
    view = Utils.findRequiredView(source, R.id.tvWeChatHungUp, "method 'onClick'");
    tvWeChatHungUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WeChatActivity target = this.target;
    // target is cleared first, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivWeChatAvatar = null;
    target.tvWeChatName = null;
    target.tvWeChatTip = null;
    target.chWeChatTime = null;
    target.tvWeChatAnswer = null;

    // Listeners capture target, so they are removed before the views are released.
    tvWeChatAnswerView.setOnClickListener(null);
    tvWeChatAnswerView = null;
    tvWeChatHungUpView.setOnClickListener(null);
    tvWeChatHungUpView = null;
  }
}
