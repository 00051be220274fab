package com.ixlefen;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * A load-more list with one header row above the data rows. Data methods get the data index: the
 * header binds with -1, the first data row with 0.
 */
public abstract class BaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends BaseLoadMoreAdapter<T, VH> {
    public static final int ITEMTYPE_HEADER = -2;

    public BaseRecyclerAdapter(Context context, List<T> items) {
        super(context, items);
    }

    public abstract int getDataItemViewType(int position);

    public abstract VH createHeaderViewHolder(ViewGroup parent, int viewType);

    public abstract VH createDataViewHolder(ViewGroup parent, int viewType);

    public abstract void bindDataViewHolder(VH holder, int position);

    @Override
    public int getItemCount() {
        return 1 + super.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return ITEMTYPE_HEADER;
        }
        return super.getItemViewType(position - 1);
    }

    @Override
    public int getItemType(int position) {
        return getDataItemViewType(position);
    }

    @Override
    public VH createItemViewHolder(ViewGroup parent, int viewType) {
        return viewType == ITEMTYPE_HEADER ? createHeaderViewHolder(parent, viewType) : createDataViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position - 1);
    }

    @Override
    public void bindItem(VH holder, int position) {
        bindDataViewHolder(holder, position);
    }
}
