package com.ixlefen;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sollalix.zhuishushenqi.model.TopicPost;

import java.util.ArrayList;
import java.util.List;

/**
 * A book's discussion posts, one title a row.
 */
public class TopicPostAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private final List<TopicPost> posts = new ArrayList<>();

    public TopicPostAdapter(LayoutInflater inflater) {
        this.inflater = inflater;
    }

    public void updateData(List<TopicPost> data) {
        posts.clear();
        posts.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return posts.size();
    }

    @Override
    public TopicPost getItem(int position) {
        return posts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(inflater.getContext());
        view.setText(getItem(position).getTitle());
        return view;
    }
}
