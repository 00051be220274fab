package com.ixlefen;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sollalix.zhuishushenqi.model.ChapterCommentBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of the older chapter comment sheet's ListView (ChapterCommentDialog): the writer's name
 * over the comment, inflated through the dialog's themed inflater.
 */
public class ChapterCommentListAdapter extends BaseAdapter {
    public final Activity activity;
    public final LayoutInflater inflater;
    public final String bookId;
    public final List<ChapterCommentBean.ChapterInfo.CommentBean> comments = new ArrayList<>();

    public ChapterCommentListAdapter(Activity activity, LayoutInflater inflater, String bookId) {
        this.activity = activity;
        this.inflater = inflater;
        this.bookId = bookId;
    }

    @Override
    public int getCount() {
        return comments.size();
    }

    @Override
    public ChapterCommentBean.ChapterInfo.CommentBean getItem(int position) {
        return comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : inflater.inflate(android.R.layout.simple_list_item_2, parent, false);
        ChapterCommentBean.ChapterInfo.CommentBean comment = getItem(position);
        ((TextView) row.findViewById(android.R.id.text1)).setText(comment.getScreenname());
        ((TextView) row.findViewById(android.R.id.text2)).setText(comment.getContent());
        return row;
    }
}
