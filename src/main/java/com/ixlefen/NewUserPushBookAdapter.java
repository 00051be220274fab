package com.ixlefen;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sollalix.zhuishushenqi.model.homebookcity.itembean.BookCityBookBean;
import com.zhuishushenqi.R;

import java.util.List;

/**
 * The strip of small covers above the new-user book pages. Each cover sits in its own frame, so
 * the page view can size and fade it; tapping a cover asks for its page.
 */
public class NewUserPushBookAdapter extends RecyclerView.Adapter<NewUserPushBookAdapter.CoverHolder> {
    private List<BookCityBookBean> books;
    private final OnPageRequestListener listener;

    public NewUserPushBookAdapter(List<BookCityBookBean> books, OnPageRequestListener listener) {
        this.books = books;
        this.listener = listener;
    }

    public void setBooks(List<BookCityBookBean> books) {
        this.books = books;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public CoverHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        FrameLayout frame = new FrameLayout(parent.getContext());
        frame.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        ImageView cover = new ImageView(parent.getContext());
        cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        frame.addView(cover, new FrameLayout.LayoutParams(DensityUtil2.dpToPx(35f), DensityUtil2.dpToPx(50f)));
        return new CoverHolder(frame, cover);
    }

    @Override
    public void onBindViewHolder(@NonNull CoverHolder holder, int position) {
        BookCityBookBean book = books.get(position);
        ImageLoader.getInstance().displayImage(holder.cover, book.getFullCover(), R.drawable.cover_default);
        holder.itemView.setOnClickListener(v -> {
            int index = holder.getAdapterPosition();
            if (listener != null && index != RecyclerView.NO_POSITION) {
                listener.scrollToPage(index);
            }
        });
    }

    @Override
    public int getItemCount() {
        return books == null ? 0 : books.size();
    }

    public static class CoverHolder extends RecyclerView.ViewHolder {
        final ImageView cover;

        CoverHolder(FrameLayout frame, ImageView cover) {
            super(frame);
            this.cover = cover;
        }
    }

    public interface OnPageRequestListener {
        void scrollToPage(int position);
    }
}
