/*
 * Renders one search-result row made of a title and a horizontally scrolling strip of recommended
 * books. The outer holder's bind fills the title, then passes the result adapter's page tag and
 * the entity's book list into a nested BookAdapter that it owns, and refreshes it. BookAdapter
 * inflates one BookHolder per book, fills its cover, title and author, attaches a click listener
 * that opens the book detail screen with tracking extras, and records an exposure when the keyword
 * is non-empty. The keyword is set before the books and the refresh so that rows bound during the
 * refresh already see it.
 */
package com.sollalix.zhuishushenqi.ui.search.newsearch.viewholder;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.zhuishushenqi.module.homebookcity.widget.CoverViewWithShade;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sollalix.zhuishushenqi.model.BookExposureBean;
import com.sollalix.zhuishushenqi.model.search.SearchRecommendModel.SearchRecommendBook;
import com.sollalix.zhuishushenqi.ui.bookinfo.activity.NewBookInfoActivity;
import com.sollalix.zhuishushenqi.ui.search.newsearch.entity.SearchRecommendBookEntity;
import com.ixlefen.SearchBookTracker;
import com.ixlefen.DensityUtil2;
import com.ixlefen.NavigationHelper;
import com.ixlefen.CollectionUtils;
import com.ixlefen.PageTracker;
import com.zhuishushenqi.R;

import java.util.ArrayList;
import java.util.List;

public class SearchRecommendBookViewHolder extends SearchResultViewHolder<SearchRecommendBookEntity> {

    public RecyclerView recyclerView;
    public TextView titleView, summaryView;
    /**
     * Created once per holder in the constructor and reused across binds; each bind replaces its
     * list contents instead of creating a new adapter.
     */
    public BookAdapter bookAdapter;
    public View contentView;
    public View headSpaceView;

    public SearchRecommendBookViewHolder(Context ctx, View itemView) {
        super(itemView);
        recyclerView = itemView.findViewById(R.id.content_recycler_view);
        titleView = itemView.findViewById(R.id.tv_title);
        summaryView = itemView.findViewById(R.id.tv_summary);
        contentView = itemView.findViewById(R.id.content_view);
        try {
            // Color.parseColor throws IllegalArgumentException on a malformed string; the catch
            // keeps construction going and leaves the layout's own background in place.
            contentView.setBackgroundColor(Color.parseColor("#FFFAFAFA"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        headSpaceView = itemView.findViewById(R.id.head_space_view);
        // Forces the spacer above the content to be visible whatever the layout declares; the null
        // check lets layouts without this view still work.
        if (headSpaceView != null && headSpaceView.getVisibility() != View.VISIBLE)
            headSpaceView.setVisibility(View.VISIBLE);
        bookAdapter = new BookAdapter(ctx);

        // Vertical is the LinearLayoutManager default, so the orientation must be switched to get
        // a sideways book strip.
        LinearLayoutManager layoutManager = new LinearLayoutManager(ctx);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(bookAdapter);
        // Every item gets 5dp on its right, and every item except position 0 also gets 5dp on its
        // left. Two neighbouring books therefore sit 10dp apart, while the first one starts flush
        // with the list edge.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Converted on each call, so the gap follows the current screen density rather
                // than a fixed pixel count.
                int spacing = DensityUtil2.dpToPx(5.0F);
                // no leading gap before the first item
                if (parent.getChildLayoutPosition(view) == 0) {
                    outRect.left = 0;
                } else {
                    outRect.left = spacing;
                }
                outRect.right = spacing;
            }
        });
    }

    public static SearchResultViewHolder create(Context ctx, ViewGroup parent) {
        // attachToRoot is false because the RecyclerView attaches the row itself; the parent is
        // passed only so layout params resolve.
        View inflate = LayoutInflater.from(ctx).inflate(R.layout.layout_search_recommend_content, parent, false);
        return new SearchRecommendBookViewHolder(ctx, inflate);
    }

    @Override
    public void bind(final Context ctx, SearchRecommendBookEntity entity, int position) {
        // A null context, a null entity or an empty book list returns before any view is touched,
        // so a recycled holder keeps whatever it showed last.
        if (ctx == null) {
            return;
        }
        if (entity == null || CollectionUtils.isEmpty(entity.getRecommendBooks())) {
            return;
        }
        String title = entity.getTitle();
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
            titleView.setVisibility(View.VISIBLE);
        } else {
            titleView.setVisibility(View.GONE);
        }
        entity.getSummary();
        if (bookAdapter != null) {
            // Defaults to an empty string when no result adapter has been attached; BookAdapter
            // then skips exposure tracking, because it only tracks when the keyword is non-empty.
            String searchKeyword = "";
            if (getAdapter() != null) {
                searchKeyword = getAdapter().getPageTag();
            }
            bookAdapter.setKeyword(searchKeyword);
            bookAdapter.setBooks(entity.getRecommendBooks());
            bookAdapter.notifyDataSetChanged();
        }
    }

    /**
     * setOnClickListener keeps a single listener, so each call replaces the previous one on that
     * view. A book with an empty id opens nothing, but the click is still reported to the
     * analytics helper.
     */
    public static void bindClick(final Context ctx, final View v, SearchRecommendBook book, final int position, final String keyword) {
        if (v != null) {
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(book.get_id())) {
                        Intent intent = NewBookInfoActivity.createIntent(ctx, book.get_id());
                        intent.putExtra("whereClick", "recommend");
                        intent.putExtra("from_search_to_bookdetail", true);
                        // The zero-based adapter position is sent one-based as a string. For
                        // example, the third book (position 2) sends "3".
                        PageTracker.getInstance().putTrackExtras(intent, "25", keyword, "搜索推荐$_$" + keyword, "-1", (position + 1) + "", "-1");
                        ctx.startActivity(intent);
                        SearchBookTracker.trackBookEvent("书籍曝光",book.get_id(),book.getTitle(),"搜索结果对标书推荐",position + 1,book.isAllowMonthly(),book.isAllowFree(),!book.isSerial());
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    /**
     * Holds its own list, which is filled only through setBooks. The keyword field is read at bind
     * time for click extras and exposure.
     */
    public static class BookAdapter extends RecyclerView.Adapter<BookHolder> {
        public Context ctx;
        public List<SearchRecommendBook> books;
        public String keyword;

        public BookAdapter(Context ctx) {
            this.ctx = ctx;
            this.books = new ArrayList<>(4);
        }

        /**
         * Returns null for a null list or an index outside 0 to size-1, so onBindViewHolder can
         * skip the row instead of throwing.
         */
        public SearchRecommendBook getBook(int pos) {
            if (books == null) {
                return null;
            }
            if (pos >= 0 && pos < books.size()) {
                return books.get(pos);
            }
            return null;
        }

        @Override
        public int getItemCount() {
            return books != null ? books.size() : 0;
        }

        @Override
        public void onBindViewHolder(BookHolder holder, int position) {
            SearchRecommendBook book = getBook(position);
            if (book == null) {
                return;
            }
            // The cover path is made absolute before loading; the monthly, free, content-type,
            // exclusive, first-launch and finished (not serial) flags are passed alongside it.
            BookHolder.getCoverView(holder).setImageUrl(NavigationHelper.toAbsoluteUrl(book.getCover()), book.isAllowMonthly(),book.isAllowFree(), book.getContentType(), book.isExclusive(), book.isFirstLaunch(), !book.isSerial());
            BookHolder.getTitleView(holder).setText(book.getTitle());
            BookHolder.getAuthorView(holder).setText(book.getAuthor());

            // Rebound on every bind because recycled holders move between positions and books.
            bindClick(ctx, holder.itemView, book, position, keyword);
            // Exposure is recorded only when a keyword exists, so a holder without an attached
            // result adapter records none.
            if (!TextUtils.isEmpty(keyword)) {
                int expoPosition = position + 1;
                // Uses the same one-based position as the click extras: the book at position 0 is
                // reported as position 1.
                BookExposureBean BookExposureBean =
                        new BookExposureBean(
                                "1006",
                                "25",
                                book.get_id(),
                                book.getTitle(),
                                "搜索推荐$_$" + keyword,
                                "0",
                                expoPosition);
                PageTracker.getInstance().addExposure(BookExposureBean);
                SearchBookTracker.trackBookExposure(holder.itemView.getContext(),
                        book.get_id(),book.getTitle(),
                        "搜索结果页对标书推荐",
                        expoPosition,book.isAllowMonthly(),book.isAllowFree(),!book.isSerial());
            }
        }

        @Override
        public BookHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(ctx).inflate(R.layout.layout_search_recommend_book_item, null, false);
            return new BookHolder(inflate);
        }

        /**
         * Copies into the adapter's own list, so later changes to the caller's list do not show
         * until setBooks runs again. A null argument makes addAll throw; bind only calls this
         * after confirming the list is non-empty.
         */
        public void setBooks(List<SearchRecommendBook> books) {
            if (this.books == null) {
                this.books = new ArrayList<>(4);
            }
            if (this.books != null) {
                this.books.clear();
            }
            this.books.addAll(books);
        }

        public void setKeyword(String keyword) {
            this.keyword = keyword;
        }
    }

    /**
     * Looks its three views up once at creation; the static getters below just return them.
     */
    public static class BookHolder extends RecyclerView.ViewHolder {

        public TextView titleView, authorView;
        public CoverViewWithShade coverView;

        public BookHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
            authorView = itemView.findViewById(R.id.tv_author);
            coverView = itemView.findViewById(R.id.cover_view);
        }

        public static CoverViewWithShade getCoverView(BookHolder holder) {
            return holder.coverView;
        }

        public static TextView getTitleView(BookHolder holder) {
            return holder.titleView;
        }

        public static TextView getAuthorView(BookHolder holder) {
            return holder.authorView;
        }
    }
}
