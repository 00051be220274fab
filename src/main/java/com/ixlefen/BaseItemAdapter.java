package com.ixlefen;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over items of type T: subclasses name each view type's layout, make its holder
 * and bind an item to it.
 */
public abstract class BaseItemAdapter<T> extends RecyclerView.Adapter<ItemViewHolder<T>> {
    public final List<T> items = new ArrayList<>();

    public void setData(List<T> data) {
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return items;
    }

    public abstract int getLayoutId(int viewType);

    public abstract ItemViewHolder<T> createViewHolder(ViewGroup parent, View itemView, int viewType);

    public abstract void bindItem(ItemViewHolder<T> holder, T item, int position, int type);

    @Override
    public ItemViewHolder<T> onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
        return createViewHolder(parent, itemView, viewType);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder<T> holder, int position) {
        bindItem(holder, items.get(position), position, getItemViewType(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
