/*
 * Connects RecommendPhoneActivity to its layout: the constructor looks up the two RecyclerViews
 * and the finish button in a source view, wires the button to the activity's onClick, and loads
 * the three string arrays from resources. unbind clears those view fields and the listener, and a
 * second call throws IllegalStateException.
 */
package com.belbenix.iwsn.h5l;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RecommendPhoneActivity_ViewBinding implements Unbinder {
    private RecommendPhoneActivity target;

    private View tvFinishView;

    public RecommendPhoneActivity_ViewBinding(RecommendPhoneActivity target) {
        // With no source given, the activity's window decor view is searched, so the content view
        // must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public RecommendPhoneActivity_ViewBinding(final RecommendPhoneActivity target, View source) {
        this.target = target;

        View view;
        target.rvSmartContent = Utils.findRequiredViewAsType(source, R.id.rvSmartContent, "field 'rvSmartContent'", RecyclerView.class);
        target.rvCustomContent = Utils.findRequiredViewAsType(source, R.id.rvCustomContent, "field 'rvCustomContent'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tvFinish, "method 'onClick'");
        tvFinishView = view;
        // DebouncingOnClickListener filters out repeated clicks in quick succession, so one quick
        // double tap does not run onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
        Context context = source.getContext();
        Resources res = context.getResources();
        target.recommendFamily = res.getStringArray(R.array.recommend_family);
        target.recommendColleague = res.getStringArray(R.array.recommend_colleague);
        target.recommendFriend = res.getStringArray(R.array.recommend_friend);
    }

    @Override
    public void unbind() {
        RecommendPhoneActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes the method one-shot; the string arrays are left in place
        // because they hold no view references.
        this.target = null;

        target.rvSmartContent = null;
        target.rvCustomContent = null;

        tvFinishView.setOnClickListener(null);
        tvFinishView = null;
    }
}
