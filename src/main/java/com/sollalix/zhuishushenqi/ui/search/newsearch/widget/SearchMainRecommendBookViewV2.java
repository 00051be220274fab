/*
 * Lists hot-recommended books vertically in a RecyclerView, capped at thirty rows.
 * setInitRecommendBookData hides the view on empty input, or else gives the capped list to
 * BookAdapter and refreshes it. The adapter attaches a click handler once per holder when the
 * holder is created. On each bind it fills the cover, title and follower count, styles the first
 * three rows as hot, stores the bean in the row's tag and reports an exposure. The click handler
 * reads that tag back to open the book detail screen and report the click.
 */
package com.sollalix.zhuishushenqi.ui.search.newsearch.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sollalix.zhuishushenqi.model.search.SearchRecommendBookResult;
import com.sollalix.zhuishushenqi.ui.bookinfo.activity.NewBookInfoActivity;
import com.ixlefen.CollectionUtils;
import com.ixlefen.DensityUtil2;
import com.ixlefen.ExposureManager;
import com.ixlefen.GlobalConfig;
import com.ixlefen.ImageLoader;
import com.ixlefen.NumberFormatter;
import com.ixlefen.SearchBookTracker;
import com.ixlefen.SearchExposureStats;
import com.ixlefen.SearchLogger;
import com.zhuishushenqi.R;

import java.util.List;

public class SearchMainRecommendBookViewV2 extends LinearLayout {

    public RecyclerView recyclerView;
    /**
     * Created with a null list, which counts as zero rows until setInitRecommendBookData supplies
     * data.
     */
    public BookAdapter adapter;

    public SearchMainRecommendBookViewV2(Context context) {
        super(context);
        initView(context);
    }

    public SearchMainRecommendBookViewV2(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SearchMainRecommendBookViewV2(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.search_main_recommend_book_view_v2, this);
        recyclerView = findViewById(R.id.recommend_book_rv);
        adapter = new BookAdapter(context, null);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
    }

    /**
     * 初始化加载 热门推荐
     */
    public void setInitRecommendBookData(List<SearchRecommendBookResult.NewHotWordsBean> books) {
        if (CollectionUtils.isEmpty(books)) {
            setVisibility(GONE);
        } else {
            List<SearchRecommendBookResult.NewHotWordsBean> dataList = books;
            if (books.size() > 30) {
                // subList returns a view backed by books, so later changes to the caller's list
                // show through; 45 books display as the first 30.
                dataList = books.subList(0, 30);
            }
            setVisibility(VISIBLE);
            adapter.setBooks(dataList);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Caches the row's child views once, so binding does not search by id again.
     */
    public static class BookViewHolder extends RecyclerView.ViewHolder {

        // 背景颜色
        public View bgView;
        // 封面
        public ImageView coverImage;
        // 标题
        public TextView titleText;
        // 关注人数
        public LinearLayout popularityLayout;
        public TextView popularityText;
        // 是否热门
        public ImageView hotIcon;

        public BookViewHolder(View itemView) {
            super(itemView);
            bgView = itemView.findViewById(R.id.view_bg);
            coverImage = itemView.findViewById(R.id.ic_book_cover);
            titleText = itemView.findViewById(R.id.tv_book_title);
            popularityText = itemView.findViewById(R.id.tv_book_popularity);
            popularityLayout = itemView.findViewById(R.id.ll_book_popularity);
            hotIcon = itemView.findViewById(R.id.iv_hot);
        }
    }

    /**
     * Binds NewHotWordsBean items to rows; the list reference can be replaced through setBooks.
     */
    public static class BookAdapter extends RecyclerView.Adapter<BookViewHolder> {

        public Context context;
        public LayoutInflater inflater;
        public List<SearchRecommendBookResult.NewHotWordsBean> books;

        public BookAdapter(Context context, List<SearchRecommendBookResult.NewHotWordsBean> books) {
            inflater = LayoutInflater.from(context);
            this.context = context;
            this.books = books;
        }

        /**
         * Only swaps the reference; the caller must then call notifyDataSetChanged, as
         * setInitRecommendBookData does.
         */
        public void setBooks(List<SearchRecommendBookResult.NewHotWordsBean> books) {
            this.books = books;
        }

        @NonNull
        @Override
        public BookViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.search_main_recommend_book_item_view, parent,
                    false);
            BookViewHolder holder = new BookViewHolder(view);
            // Attaching the listener once per holder works because the handler reads the current
            // bean from the item tag rather than capturing one.
            bindItemClick(holder);
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull BookViewHolder holder, int position) {
            SearchRecommendBookResult.NewHotWordsBean word = books.get(position);
            // A null entry returns before any view is touched, so the row keeps the content and
            // tag it had before.
            if (word == null) {
                return;
            }
            // Cover corner radius of 3dp, converted to pixels through the global context.
            int corners = DensityUtil2.dp2px(GlobalConfig.getInstance().getContext(), 3f);
            // 封面
            ImageLoader.getInstance().loadRoundedImage(holder.coverImage, word.getFullCover(),
                    R.drawable.cover_default, corners);
            // 标题
            holder.titleText.setText(word.getWord());
            // 关注人数
            String totalFollowerText = null;
            // A count of 0 leaves the text null, which hides the whole follower row below. Any
            // other count is formatted by NumberFormatter and placed into the
            // search_book_result_follower string.
            if (word.getTotalFollower() != 0) {
                totalFollowerText = NumberFormatter.formatCount(word.getTotalFollower());
                // 关注人数展示
                totalFollowerText = GlobalConfig.getInstance().getContext().getString(R.string.search_book_result_follower,
                        totalFollowerText);
            }
            if (TextUtils.isEmpty(totalFollowerText)) {
                holder.popularityLayout.setVisibility(View.GONE);
            } else {
                holder.popularityLayout.setVisibility(View.VISIBLE);
                holder.popularityText.setText(totalFollowerText);
            }
            // 是否热门
            switch (position) {
                // Rows are recycled, so every branch sets the background, the hot icon and the
                // text colour. Without this, a holder first bound at position 0 would keep its hot
                // styling when rebound at position 10.
                case 0:
                    // 背景
                    holder.bgView.setBackgroundResource(R.drawable.search_main_bg_recommend_book_item_one);
                    // 热门标签
                    holder.hotIcon.setVisibility(View.VISIBLE);
                    holder.popularityText.setTextColor(ContextCompat.getColor(GlobalConfig.getInstance().getContext(), R.color.text_red_EE));
                    break;
                case 1:
                    // 背景
                    // 热门标签
                    holder.bgView.setBackgroundResource(R.drawable.search_main_bg_recommend_book_item_two);
                    holder.hotIcon.setVisibility(View.VISIBLE);
                    holder.popularityText.setTextColor(ContextCompat.getColor(GlobalConfig.getInstance().getContext(), R.color.text_red_EE));
                    break;
                case 2:
                    // 背景
                    // 热门标签
                    holder.bgView.setBackgroundResource(R.drawable.search_main_bg_recommend_book_item_three);
                    holder.hotIcon.setVisibility(View.VISIBLE);
                    holder.popularityText.setTextColor(ContextCompat.getColor(GlobalConfig.getInstance().getContext(), R.color.text_red_EE));
                    break;
                default:
                    holder.bgView.setBackgroundColor(Color.TRANSPARENT);
                    holder.hotIcon.setVisibility(View.GONE);
                    holder.popularityText.setTextColor(ContextCompat.getColor(GlobalConfig.getInstance().getContext(), R.color.text_gray_88));
                    break;
            }
            // 绑定数据
            holder.itemView.setTag(word);
            // Sent on every bind, so a row that scrolls off and back is reported again; stats take
            // the 0-based position and the tracker the 1-based rank.
            SearchExposureStats.sendHotWordExposure(word, position);
            // 埋点
            SearchBookTracker.trackBookExposure(context, word.getBook(), word.getWord(), "热门推荐",
                    position + 1, null, null, null);
        }

        @Override
        public int getItemCount() {
            // A null list, as before setBooks is first called, yields zero rows.
            return books == null ? 0 : books.size();
        }

        public final void bindItemClick(BookViewHolder holder) {
            // 绑定item点击事件
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // Any exception from the tag cast or the launch is printed and swallowed, so
                    // the click is still tracked at the end.
                    try {
                        SearchRecommendBookResult.NewHotWordsBean word = (SearchRecommendBookResult.NewHotWordsBean) holder.itemView.getTag();
                        Intent intent = NewBookInfoActivity.createIntent(context, word.getBook());
                        // getAdapterPosition returns -1 (RecyclerView.NO_POSITION) when the holder
                        // has no current position, which sends rank "0"; a row at position 2 sends
                        // "3".
                        ExposureManager.getInstance().putSourceExtras(intent,
                                "25",
                                "-1",
                                "热门推荐",
                                "-1",
                                String.valueOf(holder.getAdapterPosition() + 1),
                                "-1");
                        intent.putExtra("whereClick", "recommend");
                        context.startActivity(intent);
                        // 书籍推荐 埋点
                        SearchExposureStats.reportKeywordShow(word.getWord());
                        SearchLogger.logKeywordClick(word.getWord());
                        // 埋点
                        SearchBookTracker.trackBookEvent("书籍曝光", word.getBook(), word.getWord(), "热门推荐",
                                holder.getAdapterPosition() + 1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }
}
