package com.ixlefen;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sollalix.zhuishushenqi.model.SearchListModel;

import java.util.ArrayList;
import java.util.List;

/** The book lists found by a search, one title a row. */
public class SearchBookListAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private List<SearchListModel.BookList> data = new ArrayList<>();

    public SearchBookListAdapter(LayoutInflater inflater) {
        this.inflater = inflater;
    }

    public List<SearchListModel.BookList> getData() {
        return data;
    }

    public void setData(List<SearchListModel.BookList> data) {
        this.data = data == null ? new ArrayList<>() : data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public SearchListModel.BookList getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
        ((TextView) row.findViewById(android.R.id.text1)).setText(getItem(position).getTitle());
        return row;
    }
}
