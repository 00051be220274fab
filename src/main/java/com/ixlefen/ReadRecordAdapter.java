package com.ixlefen;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.zhuishushenqi.model.db.dbmodel.BookReadRecord;
import com.sollalix.zhuishushenqi.widget.CoverView;
import com.zhuishushenqi.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The books on the shelf, one row each with cover, title and author, for picking one to attach to
 * a book-help answer.
 */
public class ReadRecordAdapter extends RecyclerView.Adapter<ReadRecordAdapter.RecordHolder> {

    /** Told which record was tapped. */
    public interface OnRecordClickListener {
        void onRecordSelected(BookReadRecord bookReadRecord);
    }

    private final List<BookReadRecord> records = new ArrayList<>();
    private OnRecordClickListener listener;

    /** Replaces the rows; null clears them. */
    public void setRecords(List<BookReadRecord> list) {
        records.clear();
        if (list != null) {
            records.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void setOnRecordClickListener(OnRecordClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecordHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.book_help_item_bookview, parent, false);
        return new RecordHolder(view);
    }

    @Override
    public void onBindViewHolder(RecordHolder holder, int position) {
        final BookReadRecord record = records.get(position);
        holder.cover.setImageUrl(record.getFullCover(), R.drawable.cover_default);
        holder.title.setText(record.getTitle());
        holder.author.setText(record.getAuthor());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onRecordSelected(record);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    static class RecordHolder extends RecyclerView.ViewHolder {
        final CoverView cover;
        final TextView title;
        final TextView author;

        RecordHolder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.cover);
            title = itemView.findViewById(R.id.title);
            author = itemView.findViewById(R.id.author);
        }
    }
}
