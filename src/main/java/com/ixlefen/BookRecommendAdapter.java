/*
 * Shows book covers in a RecyclerView that seems to scroll forever. The item count is effectively
 * unbounded, and each position wraps onto the book list. Binding loads the cover through the
 * shared image loader. It also attaches a click handler, which reports the tapped position to an
 * optional listener and then logs the click for analytics.
 */
package com.ixlefen;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sollalix.zhuishushenqi.model.homebookcity.itembean.BookCityBookBean;
import com.zhuishushenqi.R;

import java.util.List;

/**
 * 书籍推荐列表适配器
 */

public class BookRecommendAdapter extends RecyclerView.Adapter<BookRecommendAdapter.BookViewHolder> {
    public List<BookCityBookBean> books;
    public LayoutInflater inflater;
    public ItemClickListener listener;

    public BookRecommendAdapter(Context context, List<BookCityBookBean> books) {
        this.inflater = LayoutInflater.from(context);
        this.books = books;
    }

    /**
     * Replaces the list without notifying the adapter, so cells already shown keep their covers
     * until the adapter is refreshed.
     */
    public void setBooks(List<BookCityBookBean> books) {
        this.books = books;
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public BookViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.book_city_card_book_recommend_detail_recycler_item, parent, false);
        return new BookViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BookViewHolder holder, final int position) {
        // Wraps the position onto the list: with 5 books, position 12 shows book 12 % 5 = 2.
        BookCityBookBean book = CollectionUtils.isEmpty(books) ? null
                : books.get(position % books.size());
        if (book == null) {
            return;
        }
        ImageLoader.getInstance().displayImage(holder.cover, book.getFullCover(), R.drawable.cover_default);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(final View v) {
                if (listener != null) {
                    // The listener receives the raw, unwrapped position, so it has to take it
                    // modulo the list size to find the book.
                    listener.onItemClick(position);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public int getItemCount() {
        if (books == null) {
            return 0;
        }
        // Any non-null list reports Integer.MAX_VALUE items, which makes the list look endless.
        return Integer.MAX_VALUE;
    }

    public static class BookViewHolder extends RecyclerView.ViewHolder {
        public ImageView cover;

        public BookViewHolder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.iv_book_cover);
        }
    }

    public interface ItemClickListener {
        void onItemClick(int position);
    }
}
