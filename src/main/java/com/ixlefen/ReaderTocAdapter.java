package com.ixlefen;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.sollalix.zhuishushenqi.model.ChapterLink;
import com.sollalix.zhuishushenqi.reader.txtreader.dialog.ReaderTocDialog;
import com.zhuishushenqi.R;

import java.util.List;

/**
 * The txt reader's contents on the dialog's pull-to-load list: each row is drawn by the dialog's
 * TocAdapter (title, current chapter, cache and lock marks), and a tap goes to the dialog, which
 * hands the chapter index to its click listener.
 */
public class ReaderTocAdapter extends BaseLoadMoreAdapter<ChapterLink, ReaderTocAdapter.RowHolder> {
    private final ReaderTocDialog dialog;

    public ReaderTocAdapter(ReaderTocDialog dialog, List<ChapterLink> chapters, PageState tocConfig,
                            DialogInterface.OnClickListener itemClickListener) {
        super(chapters);
        this.dialog = dialog;
    }

    @Override
    public RowHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new RowHolder(dialog.chapterAdapter.inflater.inflate(R.layout.epub_list_item_toc, parent, false));
    }

    @Override
    public void bindItem(RowHolder holder, int position) {
        dialog.chapterAdapter.setItems(getItems());
        dialog.chapterAdapter.getView(position, holder.itemView, (ViewGroup) holder.itemView.getParent());
        holder.itemView.setOnClickListener(v -> dialog.onItemClick(null, v, position, position));
    }

    public static class RowHolder extends RecyclerView.ViewHolder {
        public RowHolder(View itemView) {
            super(itemView);
        }
    }
}
