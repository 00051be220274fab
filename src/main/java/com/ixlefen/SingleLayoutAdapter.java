package com.ixlefen;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter of one row layout. Each row's views are found once, by the ids of getViewIds, and
 * update binds an item to them; findView, setText and setVisible reach them by their index in that
 * array, in the row being bound.
 */
public abstract class SingleLayoutAdapter<T> extends BaseAdapter {

    public final ViewHolder holder = new ViewHolder();
    public final LayoutInflater layoutInflater;
    public final int layoutRes;
    public List<T> items = new ArrayList<>();

    public SingleLayoutAdapter(LayoutInflater inflater, int layoutRes) {
        this.layoutInflater = inflater;
        this.layoutRes = layoutRes;
    }

    public SingleLayoutAdapter(Context context, int layoutRes) {
        this(LayoutInflater.from(context), layoutRes);
    }

    public abstract int[] getViewIds();

    public abstract void update(int position, T item);

    public void setData(List<T> data) {
        this.items = data != null ? data : new ArrayList<T>();
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return items;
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = holder.bindViews(layoutInflater.inflate(layoutRes, parent, false), getViewIds());
        } else {
            holder.restoreViews(convertView);
        }
        update(position, getItem(position));
        return convertView;
    }

    public <V> V findView(int index, Class<V> type) {
        return holder.getViewAs(index, type);
    }

    public <V> V getViewAs(int index, Class<V> type) {
        return holder.getViewAs(index, type);
    }

    public void setText(int index, CharSequence text) {
        holder.setText(index, text);
    }

    public void setVisible(int index, boolean visible) {
        holder.getViewById(index).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setViewVisible(int index, boolean visible) {
        setVisible(index, visible);
    }
}
