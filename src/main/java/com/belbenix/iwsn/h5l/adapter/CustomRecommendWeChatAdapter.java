/*
 * RecommendRowAdapter fixed to WeChat rows; taps go on to the listener.
 */
package com.belbenix.iwsn.h5l.adapter;

import com.belbenix.iwsn.h5l.bean.RecommendBean;

import java.util.List;

/**
 * All default WeChat contacts: avatar, name and selected state.
 */
public class CustomRecommendWeChatAdapter extends RecommendRowAdapter {
    private OnSelectItemListener listener;

    public CustomRecommendWeChatAdapter(List<RecommendBean> list, OnSelectItemListener listener) {
        // true always selects the WeChat row layout.
        super(list, true);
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
