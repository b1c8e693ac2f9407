/*
 * Binds the views of a NewWeChatCallFragment's inflated layout into the fragment's fields, and
 * sends taps on seven of them to the fragment's single onClick(View) method. The constructor looks
 * up each view by id and stops at the first id the layout lacks or whose view has the wrong type.
 * unbind later reverses both steps. The per-view fields exist only so unbind can detach the
 * listeners the constructor attached. Call unbind once; after that the fragment's bound fields are
 * null.
 */
package com.belbenix.iwsn.h5l.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belbenix.iwsn.h5l.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

public class NewWeChatCallFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value marks a binder that has already
   * been unbound.
   */
  private NewWeChatCallFragment target;

  private View lnCreateCallView;

  private View ivAvatarView;

  private View tvCallNowView;

  private View tvSaveView;

  private View lnRandomContactView;

  private View lnSelectContactView;

  private View tvCancelView;

  /**
   * Each lookup here throws IllegalStateException naming the field or method when the id is
   * absent, so a layout missing any of these ids fails at bind time rather than at first use.
   * Every listener forwards the tapped view, so onClick must tell the sources apart by id.
   */
  public NewWeChatCallFragment_ViewBinding(final NewWeChatCallFragment target, View source) {
    this.target = target;

    View view;
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rvContent, "field 'rvContent'", SwipeRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.lnCreateCall, "field 'lnCreateCall' and method 'onClick'");
    target.lnCreateCall = Utils.castView(view, R.id.lnCreateCall, "field 'lnCreateCall'", LinearLayout.class);
    lnCreateCallView = view;
    // Debouncing collapses rapid repeated taps into a single onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.lnCallView = Utils.findRequiredViewAsType(source, R.id.lnCallView, "field 'lnCallView'", LinearLayout.class);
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
    target.etPhoneNum = Utils.findRequiredViewAsType(source, R.id.etPhoneNum, "field 'etPhoneNum'", EditText.class);
    target.viewDiv1 = Utils.findRequiredView(source, R.id.viewDiv1, "field 'viewDiv1'");
    view = Utils.findRequiredView(source, R.id.tvCallNow, "field 'tvCallNow' and method 'onClick'");
    target.tvCallNow = Utils.castView(view, R.id.tvCallNow, "field 'tvCallNow'", TextView.class);
    tvCallNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvRandomContact = Utils.findRequiredViewAsType(source, R.id.tvRandomContact, "field 'tvRandomContact'", TextView.class);
    target.tvSelectContact = Utils.findRequiredViewAsType(source, R.id.tvSelectContact, "field 'tvSelectContact'", TextView.class);
    // tvSave, lnRandomContact, lnSelectContact and tvCancel have a click handler but no fragment
    // field, so only the held view reference lets unbind reach them.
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
  public void unbind() {
    NewWeChatCallFragment target = this.target;
    // Checking before anything is cleared makes a second unbind fail here instead of with a
    // NullPointerException on the already-cleared view references below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContent = null;
    target.lnCreateCall = null;
    target.lnCallView = null;
    target.ivAvatar = null;
    target.etNickName = null;
    target.etPhoneNum = null;
    target.viewDiv1 = null;
    target.tvCallNow = null;
    target.tvRandomContact = null;
    target.tvSelectContact = null;

    // Removing the listeners drops the anonymous classes' hold on the fragment, so views that
    // outlive the binding no longer call onClick on it.
    lnCreateCallView.setOnClickListener(null);
    lnCreateCallView = null;
    ivAvatarView.setOnClickListener(null);
    ivAvatarView = null;
    tvCallNowView.setOnClickListener(null);
    tvCallNowView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    lnRandomContactView.setOnClickListener(null);
    lnRandomContactView = null;
    lnSelectContactView.setOnClickListener(null);
    lnSelectContactView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
