/*
 * Passes rows to RecommendRowAdapter and forwards each row selection to a listener supplied by the
 * caller. The two-argument constructor always gives phone rows. The three-argument one turns any
 * non-zero pageValue into the WeChat flag that goes to the superclass.
 */
package com.belbenix.iwsn.h5l.adapter;

import com.belbenix.iwsn.h5l.bean.RecommendBean;

import java.util.List;

/**
 * Smart (suggested or selected) contacts. pageValue 0 shows phone rows, any other value WeChat
 * rows.
 */
public class SmartRecommendAdapter extends RecommendRowAdapter {
    private OnSelectItemListener listener;

    public SmartRecommendAdapter(List<RecommendBean> list, OnSelectItemListener listener) {
        this(list, listener, 0);
    }

    public SmartRecommendAdapter(List<RecommendBean> list, OnSelectItemListener listener, int pageValue) {
        // Only pageValue 0 gives false. For example, both 1 and 2 give true, and so WeChat rows.
        super(list, pageValue != 0);
        this.listener = listener;
    }

    @Override
    void onSelect(int position, RecommendBean bean) {
        // The listener is called without a null check, so callers must always pass one.
        listener.onSmartSelectItem(position, bean);
    }

    public interface OnSelectItemListener {
        void onSmartSelectItem(int position, RecommendBean bean);
    }
}
