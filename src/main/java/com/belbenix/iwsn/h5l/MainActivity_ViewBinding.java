/*
 * Connects MainActivity's view fields and handlers to views under a given root. It looks up each
 * id, casts the view to the field's type and stores it in the activity. Clicks on four views are
 * routed to onClick, and page selection on the pager goes to onPageChange. Views that received
 * listeners are kept so unbind can detach those listeners, null the activity's fields and prevent
 * a second call.
 */
package com.belbenix.iwsn.h5l;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belbenix.iwsn.h5l.view.CustomViewPager;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which marks the bindings as cleared.
   */
  private MainActivity target;

  private View tvPhoneCallView;
  private View tvWeChatCallView;
  private View viewPagerView;
  private ViewPager.OnPageChangeListener viewPagerPageChangeListener;
  private View ivSettingView;
  private View ivModuleView;

  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent. The description names both the field and the
    // method for the error message.
    view = Utils.findRequiredView(source, R.id.tvPhoneCall, "field 'tvPhoneCall' and method 'onClick'");
    target.tvPhoneCall = Utils.castView(view, R.id.tvPhoneCall, "field 'tvPhoneCall'", TextView.class);
    tvPhoneCallView = view;
    // The debouncing listener filters rapid repeated clicks before it calls onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvWeChatCall, "field 'tvWeChatCall' and method 'onClick'");
    target.tvWeChatCall = Utils.castView(view, R.id.tvWeChatCall, "field 'tvWeChatCall'", TextView.class);
    tvWeChatCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.viewPager, "field 'viewPager' and method 'onPageChange'");
    target.viewPager = Utils.castView(view, R.id.viewPager, "field 'viewPager'", CustomViewPager.class);
    viewPagerView = view;
    // Only onPageSelected is forwarded; the scroll callbacks do nothing.
    viewPagerPageChangeListener = new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageSelected(int position) {
        target.onPageChange(position);
      }

      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      }

      @Override
      public void onPageScrollStateChanged(int state) {
      }
    };
    ((ViewPager) view).addOnPageChangeListener(viewPagerPageChangeListener);
    view = Utils.findRequiredView(source, R.id.ivSetting, "field 'ivSetting' and method 'onClick'");
    target.ivSetting = Utils.castView(view, R.id.ivSetting, "field 'ivSetting'", ImageView.class);
    ivSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // These views get a typed lookup only, with no listeners, so unbind just clears the fields.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.iv_point = Utils.findRequiredViewAsType(source, R.id.iv_point, "field 'iv_point'", ImageView.class);
    target.iv_new_update = Utils.findRequiredViewAsType(source, R.id.iv_new_update, "field 'iv_new_update'", ImageView.class);
    // ivModule is bound for clicks alone; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.ivModule, "method 'onClick'");
    ivModuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPhoneCall = null;
    target.tvWeChatCall = null;
    target.viewPager = null;
    target.ivSetting = null;
    target.webView = null;
    target.iv_point = null;
    target.iv_new_update = null;

    // Removing the listeners stops the views from calling back into an activity whose fields are
    // now null.
    tvPhoneCallView.setOnClickListener(null);
    tvPhoneCallView = null;
    tvWeChatCallView.setOnClickListener(null);
    tvWeChatCallView = null;
    ((ViewPager) viewPagerView).removeOnPageChangeListener(viewPagerPageChangeListener);
    viewPagerPageChangeListener = null;
    viewPagerView = null;
    ivSettingView.setOnClickListener(null);
    ivSettingView = null;
    ivModuleView.setOnClickListener(null);
    ivModuleView = null;
  }
}
