/*
 * Connects HuaWeiFragment's annotated fields to views in an inflated layout and routes clicks on
 * the answer and hang-up views to the fragment's onClick. The constructor looks up every view by
 * id as required, so a missing view or one of the wrong type fails binding. It keeps the two
 * clickable views so that unbind can detach their listeners, and unbind works only once.
 */
package com.belbenix.iwsn.h5l.fragment;

import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belbenix.iwsn.h5l.R;

public class HuaWeiFragment_ViewBinding implements Unbinder {
    private HuaWeiFragment target;

    /**
     * Held only so that unbind can remove the listeners; the hang-up view has no fragment field,
     * so this is its only reference here.
     */
    private View ivHuaAnswerView;
    private View ivHuaHungUpView;

    @UiThread
    public HuaWeiFragment_ViewBinding(final HuaWeiFragment target, View source) {
        this.target = target;

        View view;
        target.clHuaWei = Utils.findRequiredViewAsType(source, R.id.clHuaWei, "field 'clHuaWei'", ConstraintLayout.class);
        target.tvHuaName = Utils.findRequiredViewAsType(source, R.id.tvHuaName, "field 'tvHuaName'", TextView.class);
        target.tvHuaNumber = Utils.findRequiredViewAsType(source, R.id.tvHuaNumber, "field 'tvHuaNumber'", TextView.class);
        target.tvHuaChinaMobile = Utils.findRequiredViewAsType(source, R.id.tvHuaChinaMobile, "field 'tvHuaChinaMobile'", TextView.class);
        target.tvHuaChronometer = Utils.findRequiredViewAsType(source, R.id.tvHuaChronometer, "field 'tvHuaChronometer'", Chronometer.class);
        target.ivPhoneMenu = Utils.findRequiredViewAsType(source, R.id.ivPhoneMenu, "field 'ivPhoneMenu'", ImageView.class);
        // Because the answer view is both a field and a click target, it is found untyped and then
        // cast, and the error description names both uses.
        view = Utils.findRequiredView(source, R.id.ivHuaAnswer, "field 'ivHuaAnswer' and method 'onClick'");
        target.ivHuaAnswer = Utils.castView(view, R.id.ivHuaAnswer, "field 'ivHuaAnswer'", ImageView.class);
        ivHuaAnswerView = view;
        // The debouncing listener filters rapid repeat clicks, so a double tap does not run
        // onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.ivHuaSpeaker = Utils.findRequiredViewAsType(source, R.id.ivHuaSpeaker, "field 'ivHuaSpeaker'", ImageView.class);
        target.lnMessage = Utils.findRequiredViewAsType(source, R.id.lnMessage, "field 'lnMessage'", LinearLayout.class);
        target.ivHuaMenu = Utils.findRequiredViewAsType(source, R.id.ivHuaMenu, "field 'ivHuaMenu'", ImageView.class);
        // The hang-up view has only a method binding, so it is never cast or stored on the
        // fragment.
        view = Utils.findRequiredView(source, R.id.ivHuaHungUp, "method 'onClick'");
        ivHuaHungUpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HuaWeiFragment target = this.target;
        // Clearing target first means a second unbind throws instead of repeating the cleanup.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.clHuaWei = null;
        target.tvHuaName = null;
        target.tvHuaNumber = null;
        target.tvHuaChinaMobile = null;
        target.tvHuaChronometer = null;
        target.ivPhoneMenu = null;
        target.ivHuaAnswer = null;
        target.ivHuaSpeaker = null;
        target.lnMessage = null;
        target.ivHuaMenu = null;

        // Detaching the listeners stops the views from keeping the anonymous listeners, which
        // reference the fragment.
        ivHuaAnswerView.setOnClickListener(null);
        ivHuaAnswerView = null;
        ivHuaHungUpView.setOnClickListener(null);
        ivHuaHungUpView = null;
    }
}
