/*
 * Turns a page number into the row style of RecommendRowAdapter and passes taps on to the
 * listener.
 */
package com.belbenix.iwsn.h5l.adapter;

import com.belbenix.iwsn.h5l.bean.RecommendBean;

import java.util.List;

/**
 * All default (or unselected) contacts. pageValue 0 shows phone rows, any other value WeChat
 * rows.
 */
public class CustomRecommendAdapter extends RecommendRowAdapter {
    private OnSelectItemListener listener;

    public CustomRecommendAdapter(List<RecommendBean> list, OnSelectItemListener listener) {
        // With no pageValue given, the default 0 gives phone rows.
        this(list, listener, 0);
    }

    public CustomRecommendAdapter(List<RecommendBean> list, OnSelectItemListener listener, int pageValue) {
        // Any value other than 0 gives WeChat rows: 1 and -1 alike.
        super(list, pageValue != 0);
        this.listener = listener;
    }

    @Override
    void onSelect(int position, RecommendBean bean) {
        listener.onCustomSelectItem(position, bean);
    }

    public interface OnSelectItemListener {
        void onCustomSelectItem(int position, RecommendBean bean);
    }
}
