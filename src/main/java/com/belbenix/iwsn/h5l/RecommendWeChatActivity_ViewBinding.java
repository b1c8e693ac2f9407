/*
 * Binds RecommendWeChatActivity to its layout: the constructor finds the title TextView, both
 * RecyclerViews and the finish button in the source view, routes button clicks to onClick, and
 * loads the three string arrays from resources. unbind nulls those view fields and removes the
 * click listener, and it throws IllegalStateException if called again.
 */
package com.belbenix.iwsn.h5l;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RecommendWeChatActivity_ViewBinding implements Unbinder {
    private RecommendWeChatActivity target;

    private View tvFinishView;

    public RecommendWeChatActivity_ViewBinding(RecommendWeChatActivity target) {
        // Defaults the source to the window decor view, so the content view must be set before
        // this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    public RecommendWeChatActivity_ViewBinding(final RecommendWeChatActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails when an id is missing or points to a view of another type,
        // and it names the field in the message, so layout mismatches show up at bind time.
        target.tvPageTitle = Utils.findRequiredViewAsType(source, R.id.tvPageTitle, "field 'tvPageTitle'", TextView.class);
        target.rvSmartContent = Utils.findRequiredViewAsType(source, R.id.rvSmartContent, "field 'rvSmartContent'", RecyclerView.class);
        target.rvCustomContent = Utils.findRequiredViewAsType(source, R.id.rvCustomContent, "field 'rvCustomContent'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tvFinish, "method 'onClick'");
        tvFinishView = view;
        // The debouncing listener filters out quick repeat taps, so the finish handler is not
        // called twice from one double tap.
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
        RecommendWeChatActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the view fields makes a second unbind hit the null check above;
        // the arrays are kept because they hold no views.
        this.target = null;

        target.tvPageTitle = null;
        target.rvSmartContent = null;
        target.rvCustomContent = null;

        tvFinishView.setOnClickListener(null);
        tvFinishView = null;
    }
}
