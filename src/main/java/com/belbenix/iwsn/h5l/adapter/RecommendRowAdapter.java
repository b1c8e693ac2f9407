/*
 * Base for the recommend adapters. isWeChat fixes one layout for every row. The click listener,
 * attached once per holder, reads the current position and hands the bean to the subclass's
 * onSelect. Binding fills the name, then either the avatar or the number, and always the selected
 * state.
 */
package com.belbenix.iwsn.h5l.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belbenix.iwsn.h5l.R;
import com.belbenix.iwsn.h5l.bean.RecommendBean;
import com.belbenix.iwsn.h5l.util.CommonUtil;

import java.util.List;

/**
 * Rows shared by the recommend adapters. Phone rows show name and number, WeChat rows avatar and
 * name; both show the selected state. A tap goes to onSelect with the row's current position.
 */
abstract class RecommendRowAdapter extends RecyclerView.Adapter<RecommendRowAdapter.ViewHolder> {
    private List<RecommendBean> list;
    /**
     * Set once in the constructor, so an adapter never mixes the two layouts.
     */
    private boolean isWeChat;

    RecommendRowAdapter(List<RecommendBean> list, boolean isWeChat) {
        this.list = list;
        this.isWeChat = isWeChat;
    }

    abstract void onSelect(int position, RecommendBean bean);

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(isWeChat ? R.layout.item_recommend_wechat : R.layout.item_recommend, parent, false);
        ViewHolder holder = new ViewHolder(view);
        // Set on the row root, so a tap anywhere on the row selects it.
        view.setOnClickListener(v -> {
            // NO_POSITION while the row is being removed.
            int position = holder.getAdapterPosition();
            if (position != RecyclerView.NO_POSITION) onSelect(position, list.get(position));
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        RecommendBean bean = list.get(position);
        holder.tvNickName.setText(bean.getNickName());
        // Touches only the view that exists in the chosen layout; the other is null.
        if (isWeChat) {
            // getCustomAvatar() must be a valid index into CommonUtil.localImg.
            holder.ivAvatar.setImageResource(CommonUtil.localImg[bean.getCustomAvatar()]);
        } else {
            holder.tvPhoneNumber.setText(bean.getPhoneNumber());
        }
        // Reflects the bean's flag. After the caller changes isSelect, it must notify the adapter
        // before the icon changes.
        holder.ivSelect.setSelected(bean.isSelect());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvNickName;
        /**
         * Only in item_recommend.
         */
        TextView tvPhoneNumber;
        /**
         * Only in item_recommend_wechat.
         */
        ImageView ivAvatar;
        ImageView ivSelect;

        ViewHolder(View view) {
            super(view);
            tvNickName = view.findViewById(R.id.tvNickName);
            // findViewById returns null when the layout lacks the id, so one of these two stays
            // null for each layout.
            tvPhoneNumber = view.findViewById(R.id.tvPhoneNumber);
            ivAvatar = view.findViewById(R.id.ivAvatar);
            ivSelect = view.findViewById(R.id.ivSelect);
        }
    }
}
