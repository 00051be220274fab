package com.ixlefen;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.zhuishushenqi.module.localbook.TxtFileWrapper;
import com.zhuishushenqi.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The local books of the local-book dialog, one name and size a row.
 */
public class BookListAdapter extends RecyclerView.Adapter<BookListAdapter.Holder> {

    private final List<TxtFileWrapper> items = new ArrayList<>();

    public void setData(List<TxtFileWrapper> data) {
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_local_book, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        TxtFileWrapper item = items.get(position);
        holder.title.setText(item.getBookFile().getName());
        holder.size.setText(item.getBookFile().getSize());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView size;

        Holder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_local_book_title);
            size = itemView.findViewById(R.id.tv_local_size);
        }
    }
}
