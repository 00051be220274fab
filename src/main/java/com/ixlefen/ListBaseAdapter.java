/*
 * List-backed adapter base that reports the list size as its count and uses each row's position as
 * its id.
 */
package com.ixlefen;

import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class ListBaseAdapter<T> extends BaseAdapter {
    public List<T> items = new ArrayList<>();

    public ListBaseAdapter() {
    }

    public List<T> getItems() {
        return items;
    }

    /**
     * Keeps the caller's list itself rather than a copy; null is ignored and leaves the current
     * items.
     */
    public void setItems(List<T> items) {
        if (items == null) {
            return;
        }
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Clears and refills the current list in place, so a list passed earlier to setItems changes
     * too.
     */
    public void replaceItems(T[] items) {
        if (items == null) {
            return;
        }
        this.items.clear();
        this.items.addAll(Arrays.asList(items));
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }
}
