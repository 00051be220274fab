package com.ixlefen;

import android.view.View;

import com.sollalix.zhuishushenqi.ui.tagflowlayout.DXFlowlayout;

import java.util.List;

/** The tags a tag layout shows: a view for each, and which start checked. */
public abstract class TagAdapter<T> {
    public final List<T> items;

    public TagAdapter(List<T> items) {
        this.items = items;
    }

    public int getCount() {
        return items == null ? 0 : items.size();
    }

    public T getItem(int position) {
        return items.get(position);
    }

    public abstract View getView(DXFlowlayout parent, int position, T item);

    /** Whether the tag starts checked; none do unless the adapter says so. */
    public boolean isSelected(int position, T item) {
        return false;
    }
}
