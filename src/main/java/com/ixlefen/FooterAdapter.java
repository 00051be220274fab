package com.ixlefen;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter with one footer row after its items. The item rows are created by
 * createItemViewHolder and bound by bindItemViewHolder (by default onCreateItemViewHolder and
 * onBindViewHolder8); the footer row is created by createFooterViewHolder and goes through the
 * same bind step, where the subclass tells it apart by its holder.
 */
public abstract class FooterAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int TYPE_FOOTER = Integer.MIN_VALUE;

    public List<T> itemList;

    public FooterAdapter(List<T> items) {
        this.itemList = items != null ? items : new ArrayList<T>();
    }

    public List<T> getItems() {
        return itemList;
    }

    public void setItems(List<T> items) {
        this.itemList = items;
    }

    public void setBookShelves(List<T> items) {
        setItems(items);
    }

    public T getItem(int position) {
        return itemList.get(position);
    }

    public int getItemType(int position) {
        return 0;
    }

    public abstract RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindViewHolder8(RecyclerView.ViewHolder holder, int position);

    public abstract RecyclerView.ViewHolder createFooterViewHolder(ViewGroup parent, int viewType);

    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return onCreateItemViewHolder(parent, viewType);
    }

    public void bindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder8(holder, position);
    }

    @Override
    public int getItemCount() {
        return (itemList == null ? 0 : itemList.size()) + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == getItemCount() - 1 ? TYPE_FOOTER : getItemType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == TYPE_FOOTER ? createFooterViewHolder(parent, viewType) : createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemViewHolder(holder, position);
    }
}
