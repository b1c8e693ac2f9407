/*
 * Gives the same rows as SmartRecommendAdapter but is fixed to WeChat, because the superclass
 * always gets true. Selections go to this class's own OnSelectItemListener. That interface is a
 * separate type from SmartRecommendAdapter's, even though its method is the same.
 */
package com.belbenix.iwsn.h5l.adapter;

import com.belbenix.iwsn.h5l.bean.RecommendBean;

import java.util.List;

/**
 * Smart (suggested) WeChat contacts: avatar, name and selected state.
 */
public class SmartRecommendWeChatAdapter extends RecommendRowAdapter {
    private OnSelectItemListener listener;

    public SmartRecommendWeChatAdapter(List<RecommendBean> list, OnSelectItemListener listener) {
        super(list, true);
        this.listener = listener;
    }

    @Override
    void onSelect(int position, RecommendBean bean) {
        listener.onSmartSelectItem(position, bean);
    }

    public interface OnSelectItemListener {
        void onSmartSelectItem(int position, RecommendBean bean);
    }
}
