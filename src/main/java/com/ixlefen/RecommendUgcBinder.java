package com.ixlefen;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sollalix.zhuishushenqi.model.RecommendUgcRoot;
import com.sollalix.zhuishushenqi.widget.CoverView;
import com.zhuishushenqi.R;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter of the recommended book lists: one row per list, with three covers, title,
 * "author · books · collectors" and description, in the same row layout as RelateUgcFragment.
 */
public class RecommendUgcBinder extends BaseAdapter {
    private final LayoutInflater inflater;
    private final List<RecommendUgcRoot.RecommendUGC> data = new ArrayList<>();

    public RecommendUgcBinder(LayoutInflater inflater) {
        this.inflater = inflater;
    }

    public void setData(List<RecommendUgcRoot.RecommendUGC> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public RecommendUgcRoot.RecommendUGC getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View item = convertView;
        if (item == null) {
            item = inflater.inflate(R.layout.new_book_list_item_ugc_book, parent, false);
        }
        RecommendUgcRoot.RecommendUGC ugc = getItem(position);
        List<String> covers = ugc.getFullCovers();
        setCover(item.findViewById(R.id.book_list_left_cover), covers, 0);
        setCover(item.findViewById(R.id.book_list_middle_cover), covers, 1);
        setCover(item.findViewById(R.id.book_list_right_cover), covers, 2);
        ((TextView) item.findViewById(R.id.title)).setText(ugc.getTitle());
        ((TextView) item.findViewById(R.id.message_count)).setText(String.format("%1$s  ·  %2$d本  ·  收藏%3$d",
                ugc.getAuthor(), ugc.getBookCount(), ugc.getCollectorCount()));
        ((TextView) item.findViewById(R.id.desc)).setText(ugc.getDesc());
        return item;
    }

    private static void setCover(CoverView cover, List<String> covers, int index) {
        if (covers != null && covers.size() > index) {
            cover.setImageUrl(covers.get(index), R.drawable.cover_default);
        } else {
            cover.setImageResource(R.drawable.cover_default);
        }
    }
}
