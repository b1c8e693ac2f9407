/*
 * Connects NewPhoneCallFragment to its inflated layout for ButterKnife. The constructor finds each
 * required view by id, stores it in the fragment's field, and attaches click listeners that all
 * forward to the fragment's single onClick. It keeps the clicked views so unbind can detach them,
 * and unbind may run only once.
 */
package com.belbenix.iwsn.h5l.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belbenix.iwsn.h5l.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

public class NewPhoneCallFragment_ViewBinding implements Unbinder {
  private NewPhoneCallFragment target;

  private View lnCreateCallView;
  private View ivAvatarView;
  private View tvSaveView;
  private View lnRandomContactView;
  private View lnSelectContactView;
  private View tvCallNowView;
  private View tvCancelView;

  @UiThread
  public NewPhoneCallFragment_ViewBinding(final NewPhoneCallFragment target, View source) {
    this.target = target;

    View view;
    // rvContent, lnCallView and etNickName only fill fields; lnCreateCall and ivAvatar also get a
    // click listener.
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rvContent, "field 'rvContent'", SwipeRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.lnCreateCall, "field 'lnCreateCall' and method 'onClick'");
    target.lnCreateCall = Utils.castView(view, R.id.lnCreateCall, "field 'lnCreateCall'", LinearLayout.class);
    lnCreateCallView = view;
    // DebouncingOnClickListener drops a rapid repeat tap, so a quick double tap reaches onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.lnCallView = Utils.findRequiredViewAsType(source, R.id.lnCallView, "field 'lnCallView'", LinearLayout.class);
    // ivAvatar clicks reach onClick, whose switch has no case for it, so they only close an open
    // swipe menu.
    view = Utils.findRequiredView(source, R.id.ivAvatar, "field 'ivAvatar' and method 'onClick'");
    target.ivAvatar = Utils.castView(view, R.id.ivAvatar, "field 'ivAvatar'", CircleImageView.class);
    ivAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etNickName = Utils.findRequiredViewAsType(source, R.id.etNickName, "field 'etNickName'", EditText.class);
    // Views bound only for clicks are kept in this object's fields, not in the fragment.
    view = Utils.findRequiredView(source, R.id.tvSave, "method 'onClick'");
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lnRandomContact, "method 'onClick'");
    lnRandomContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lnSelectContact, "method 'onClick'");
    lnSelectContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCallNow, "method 'onClick'");
    tvCallNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCancel, "method 'onClick'");
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewPhoneCallFragment target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the fragment's references to the bound views.
    target.rvContent = null;
    target.lnCreateCall = null;
    target.lnCallView = null;
    target.ivAvatar = null;
    target.etNickName = null;

    // Each listener is removed before its view reference is dropped, so a late click cannot reach
    // the fragment.
    lnCreateCallView.setOnClickListener(null);
    lnCreateCallView = null;
    ivAvatarView.setOnClickListener(null);
    ivAvatarView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    lnRandomContactView.setOnClickListener(null);
    lnRandomContactView = null;
    lnSelectContactView.setOnClickListener(null);
    lnSelectContactView = null;
    tvCallNowView.setOnClickListener(null);
    tvCallNowView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
