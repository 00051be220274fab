package com.ixlefen;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A row of a BaseItemAdapter, showing one item of type T.
 */
public class ItemViewHolder<T> extends RecyclerView.ViewHolder {

    public ItemViewHolder(View itemView) {
        super(itemView);
    }
}
