/*
 * Connects SettingActivity's annotated view fields and its onClick method to views in the layout,
 * and undoes that in unbind. The constructor finds each required view by id and casts it into the
 * target's field. For clickable ids it keeps the view and attaches a debouncing listener that
 * forwards to SettingActivity.onClick. The back, feedback, score, invite, about and call-setting
 * ids get only a listener, with no field. unbind clears the fields, then the listeners, and may
 * run only once.
 */
package com.belbenix.iwsn.h5l;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ms.banner.Banner;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled in unbind; a null here tells unbind the bindings are already
   * gone.
   */
  private SettingActivity target;

  /**
   * Each kept view exists so unbind can detach its listener. Views that also have a target field
   * are stored here too, because unbind nulls the target's fields before it detaches the
   * listeners.
   */
  private View flMoreAppClickView;
  private View lnProVipClickView;
  private View ivCloseClickView;
  private View ivPageBackClickView;
  private View flFeedbackClickView;
  private View flScoreClickView;
  private View flInvitedClickView;
  private View flAboutUsClickView;
  private View flSetCallClickView;

  public SettingActivity_ViewBinding(SettingActivity target) {
    // Binds against the window's decor view, so the layout must already be set. Otherwise the
    // required lookups find nothing and fail.
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // The description string goes into the error raised when the id is missing from the layout or
    // the view has the wrong type.
    view = Utils.findRequiredView(source, R.id.flMoreApp, "field 'flMoreApp' and method 'onClick'");
    target.flMoreApp = Utils.castView(view, R.id.flMoreApp, "field 'flMoreApp'", FrameLayout.class);
    flMoreAppClickView = view;
    // DebouncingOnClickListener drops a click that comes right after another, so a double tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lnProVip, "field 'lnProVip' and method 'onClick'");
    target.lnProVip = Utils.castView(view, R.id.lnProVip, "field 'lnProVip'", LinearLayout.class);
    lnProVipClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views that are only read, never clicked, are found and cast in one step and get no listener.
    target.bannerMore = Utils.findRequiredViewAsType(source, R.id.bannerMore, "field 'bannerMore'", Banner.class);
    target.lnMoreApp = Utils.findRequiredViewAsType(source, R.id.lnMoreApp, "field 'lnMoreApp'", LinearLayout.class);
    target.iv_point = Utils.findRequiredViewAsType(source, R.id.iv_point, "field 'iv_point'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'iv_close' and method 'onClick'");
    target.iv_close = Utils.castView(view, R.id.iv_close, "field 'iv_close'", ImageView.class);
    ivCloseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_ad = Utils.findRequiredViewAsType(source, R.id.iv_ad, "field 'iv_ad'", ImageView.class);
    target.iv_new_update = Utils.findRequiredViewAsType(source, R.id.iv_new_update, "field 'iv_new_update'", ImageView.class);
    // The back button has no field on SettingActivity; the view is kept here only so its listener
    // can be removed later.
    view = Utils.findRequiredView(source, R.id.ivPageBack, "method 'onClick'");
    ivPageBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.flFeedback, "method 'onClick'");
    flFeedbackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.flScore, "method 'onClick'");
    flScoreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.flInvited, "method 'onClick'");
    flInvitedClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.flAboutUs, "method 'onClick'");
    flAboutUsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.flSetCall, "method 'onClick'");
    flSetCallClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind call throws instead of passing silently, because target was cleared by the
    // first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any code in SettingActivity that touches these fields sees null.
    target.flMoreApp = null;
    target.lnProVip = null;
    target.bannerMore = null;
    target.lnMoreApp = null;
    target.iv_point = null;
    target.iv_close = null;
    target.iv_ad = null;
    target.iv_new_update = null;

    // The anonymous listeners capture target, so removing them ends the views' reference to the
    // activity.
    flMoreAppClickView.setOnClickListener(null);
    flMoreAppClickView = null;
    lnProVipClickView.setOnClickListener(null);
    lnProVipClickView = null;
    ivCloseClickView.setOnClickListener(null);
    ivCloseClickView = null;
    ivPageBackClickView.setOnClickListener(null);
    ivPageBackClickView = null;
    flFeedbackClickView.setOnClickListener(null);
    flFeedbackClickView = null;
    flScoreClickView.setOnClickListener(null);
    flScoreClickView = null;
    flInvitedClickView.setOnClickListener(null);
    flInvitedClickView = null;
    flAboutUsClickView.setOnClickListener(null);
    flAboutUsClickView = null;
    flSetCallClickView.setOnClickListener(null);
    flSetCallClickView = null;
  }
}
