package com.ixlefen;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.zhuishushenqi.model.db.dbmodel.BookReadRecord;

import java.util.ArrayList;
import java.util.List;

/** The books one has read, one row each (title and author); a tap hands the record to the listener. */
public class ReadRecordAdapter extends RecyclerView.Adapter<ReadRecordAdapter.RecordHolder> {

    public interface OnRecordClickListener {
        void onRecordSelected(BookReadRecord bookReadRecord);
    }

    private final List<BookReadRecord> records = new ArrayList<>();
    private OnRecordClickListener listener;

    public void setRecords(List<BookReadRecord> records) {
        this.records.clear();
        if (records != null) {
            this.records.addAll(records);
        }
        notifyDataSetChanged();
    }

    public void setOnRecordClickListener(OnRecordClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecordHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecordHolder(LayoutInflater.from(parent.getContext())
                .inflate(android.R.layout.simple_list_item_2, parent, false));
    }

    @Override
    public void onBindViewHolder(RecordHolder holder, int position) {
        final BookReadRecord record = records.get(position);
        holder.title.setText(record.getTitle());
        holder.author.setText(record.getAuthor());
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onRecordSelected(record);
            }
        });
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    public static class RecordHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView author;

        RecordHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(android.R.id.text1);
            author = itemView.findViewById(android.R.id.text2);
        }
    }
}
