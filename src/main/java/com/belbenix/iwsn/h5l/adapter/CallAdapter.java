/*
 * Adapter over a list of RecommendBean that it shares with the caller. Any change the caller makes
 * to that list must be followed by a notify call before the rows update. Click listeners are
 * attached once per holder when it is created. Binding only fills in the text, the number's
 * visibility and the avatar.
 */
package com.belbenix.iwsn.h5l.adapter;

import android.text.TextUtils;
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
 * Contacts ready to call, in a SwipeRecyclerView. Each row shows the name and number, and WeChat
 * rows also the avatar. A tap on a row calls onSelectItem.
 */
public class CallAdapter extends RecyclerView.Adapter<CallAdapter.ViewHolder> {
    /**
     * The caller's own list, not a copy, so the caller's edits show here after a notify.
     */
    private List<RecommendBean> list;
    private OnEditorCallback callback;

    public CallAdapter(List<RecommendBean> list, OnEditorCallback callback) {
        this.list = list;
        this.callback = callback;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The listener is set once per holder and reads the position on each click, so a recycled
        // holder reports its current row.
        ViewHolder holder = new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_call, parent, false));
        // On lnItem, not the row root: SwipeRecyclerView puts its own item click listener on the
        // root and moves the root into a swipe menu layout.
        holder.lnItem.setOnClickListener(v -> {
            int position = holder.getAdapterPosition();
            // NO_POSITION means the row is being removed or not yet laid out, so the tap is
            // ignored.
            if (position != RecyclerView.NO_POSITION) callback.onSelectItem(position, list.get(position));
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        RecommendBean bean = list.get(position);
        holder.tvNickName.setText(bean.getNickName());
        holder.tvPhoneNumber.setText(bean.getPhoneNumber());
        // A WeChat contact may have no number.
        holder.tvPhoneNumber.setVisibility(TextUtils.isEmpty(bean.getPhoneNumber()) ? View.GONE : View.VISIBLE);
        // Putting the literal first means a null call type goes to the else branch with no
        // exception.
        if ("weChat".equals(bean.getCallType())) {
            holder.ivAvatar.setVisibility(View.VISIBLE);
            // getCustomAvatar() must index CommonUtil.localImg, or binding this row throws.
            holder.ivAvatar.setImageResource(CommonUtil.localImg[bean.getCustomAvatar()]);
        } else {
            holder.ivAvatar.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public interface OnEditorCallback {
        void onSelectItem(int position, RecommendBean bean);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        View lnItem;
        ImageView ivAvatar;
        TextView tvNickName;
        TextView tvPhoneNumber;

        ViewHolder(View view) {
            super(view);
            lnItem = view.findViewById(R.id.lnItem);
            ivAvatar = view.findViewById(R.id.ivAvatar);
            tvNickName = view.findViewById(R.id.tvNickName);
            tvPhoneNumber = view.findViewById(R.id.tvPhoneNumber);
        }
    }
}
