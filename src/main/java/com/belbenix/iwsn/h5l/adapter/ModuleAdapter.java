/*
 * Binds each ModuleBean's image and name into an item_module card. No click listener is attached
 * here, so taps have to be handled elsewhere.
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
import com.belbenix.iwsn.h5l.bean.ModuleBean;

import java.util.List;

/**
 * Phone brand cards for the ModuleActivity picker: the brand image above its name.
 */
public class ModuleAdapter extends RecyclerView.Adapter<ModuleAdapter.ViewHolder> {
    private List<ModuleBean> list;

    public ModuleAdapter(List<ModuleBean> list) {
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view is inflated without attaching it, and RecyclerView adds it to the parent
        // itself.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_module, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ModuleBean bean = list.get(position);
        // image is a drawable resource id, not a URL.
        holder.ivModule.setImageResource(bean.image);
        holder.tvModule.setText(bean.module);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivModule;
        TextView tvModule;

        ViewHolder(View view) {
            super(view);
            ivModule = view.findViewById(R.id.ivModule);
            tvModule = view.findViewById(R.id.tvModule);
        }
    }
}
