package com.ixlefen;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sollalix.zhuishushenqi.model.BookList.BookListDetailModel;

import java.util.List;

/**
 * One's book lists, one row each (title and description); a tap opens the list's detail page.
 * The post source (position id and path) and the list tag say where the rows were shown.
 */
public class MyBookListAdapter extends BaseLoadMoreAdapter<BookListDetailModel.DataBean, MyBookListAdapter.BookListHolder> {
    public final Activity activity;
    public String positionId;
    public String directPath;
    public String listTag;

    public MyBookListAdapter(Activity activity, List<BookListDetailModel.DataBean> bookLists) {
        super(activity, bookLists);
        this.activity = activity;
    }

    public void setPostSource(String positionId, String directPath) {
        this.positionId = positionId;
        this.directPath = directPath;
    }

    public void setListTag(String listTag) {
        this.listTag = listTag;
    }

    public List<BookListDetailModel.DataBean> getData() {
        return getItems();
    }

    @Override
    public BookListHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new BookListHolder(LayoutInflater.from(parent.getContext())
                .inflate(android.R.layout.simple_list_item_2, parent, false));
    }

    @Override
    public void bindItem(BookListHolder holder, int position) {
        final BookListDetailModel.DataBean bookList = getItem(position);
        holder.title.setText(bookList.getTitle());
        holder.desc.setText(bookList.getDesc());
        holder.itemView.setOnClickListener(v -> NavigationHelper.openBookListDetail(activity, bookList.get_id()));
    }

    public static class BookListHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView desc;

        BookListHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(android.R.id.text1);
            desc = itemView.findViewById(android.R.id.text2);
        }
    }
}
