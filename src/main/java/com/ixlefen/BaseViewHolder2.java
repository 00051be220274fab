package com.ixlefen;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** The holder of one item of a BaseListAdapter, typed by the item it shows. */
public abstract class BaseViewHolder2<T> extends RecyclerView.ViewHolder {
    public BaseViewHolder2(View itemView) {
        super(itemView);
    }
}
