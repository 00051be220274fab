package com.ixlefen;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** The holder of one item of a BaseListAdapter, typed by the item it shows. */
public abstract class BaseListViewHolder<T> extends RecyclerView.ViewHolder {
    public BaseListViewHolder(View itemView) {
        super(itemView);
    }
}
