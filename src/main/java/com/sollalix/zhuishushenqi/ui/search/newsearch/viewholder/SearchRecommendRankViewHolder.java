/*
 * Renders one search-result row made of a title, a summary and a two-column grid of ranking cards.
 * bind fills both texts through setTextOrHide and hands the rank list to a nested RankAdapter.
 * Each card shows up to three covers, the rank title, a top-book line and optional tints taken
 * from the rank's color strings. Tapping a card builds the intent at click time: the rank's link
 * is parsed first, and web links get from and posCode query parameters appended. When no intent
 * comes out of the link, the top book's detail screen is used as the fallback.
 */
package com.sollalix.zhuishushenqi.ui.search.newsearch.viewholder;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sollalix.zhuishushenqi.model.InsideLink;
import com.sollalix.zhuishushenqi.model.InsideLinkType;
import com.sollalix.zhuishushenqi.model.search.SearchRecommendRankModel.SearchRecommendRank;
import com.sollalix.zhuishushenqi.model.search.SearchRecommendRankModel.SearchRecommendRankBook;
import com.sollalix.zhuishushenqi.ui.bookinfo.activity.NewBookInfoActivity;
import com.sollalix.zhuishushenqi.ui.search.newsearch.entity.SearchRecommendRankEntity;
import com.sollalix.zhuishushenqi.util.InsideLinkIntent;
import com.sollalix.zhuishushenqi.widget.ShadowCoverView;
import com.ixlefen.DensityUtil2;
import com.ixlefen.InsideLinkParser;
import com.ixlefen.CollectionUtils;
import com.ixlefen.IntentFactory;
import com.ixlefen.TextUtil;
import com.ixlefen.SearchHelper;
import com.zhuishushenqi.R;

import java.util.ArrayList;
import java.util.List;

public class SearchRecommendRankViewHolder extends SearchResultViewHolder<SearchRecommendRankEntity> {

    public RecyclerView recyclerView;
    public TextView titleView, summaryView;
    public RankAdapter rankAdapter;

    public SearchRecommendRankViewHolder(Context ctx, View itemView) {
        super(itemView);
        recyclerView = itemView.findViewById(R.id.content_recycler_view);
        titleView = itemView.findViewById(R.id.tv_title);
        summaryView = itemView.findViewById(R.id.tv_summary);

        rankAdapter = new RankAdapter(ctx);

        // Two columns, so a list of four ranks lays out as a 2 by 2 grid.
        GridLayoutManager layoutManager = new GridLayoutManager(ctx, 2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(rankAdapter);
    }

    public static SearchResultViewHolder create(Context ctx, ViewGroup parent) {
        View inflate = LayoutInflater.from(ctx).inflate(R.layout.layout_search_recommend_content, parent, false);
        return new SearchRecommendRankViewHolder(ctx, inflate);
    }

    @Override
    public void bind(final Context ctx, SearchRecommendRankEntity entity, int position) {
        if (ctx == null) {
            return;
        }
        // A null context, a null entity or an empty rank list leaves the views as they were, which
        // matters for recycled holders.
        if (entity == null || CollectionUtils.isEmpty(entity.getRecommendRanks())) {
            return;
        }
        String title = entity.getTitle();
        setTextOrHide(titleView, title);
        String summary = entity.getSummary();
        setTextOrHide(summaryView, summary);
        if (rankAdapter != null) {
            rankAdapter.setRanks(entity.getRecommendRanks());
            rankAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Tolerates a null view. Null or empty text collapses the view with GONE, so it takes no
     * space, and non-empty text makes it visible again after an earlier hide.
     */
    public final void setTextOrHide(TextView textView, String text) {
        if (textView == null) {
            return;
        }
        if (!TextUtils.isEmpty(text)) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(text);
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    /**
     * ranks stays null until the first setRanks call; until then getItemCount returns 0 and
     * getRank returns null.
     */
    public static class RankAdapter extends RecyclerView.Adapter<RankHolder> {
        public List<SearchRecommendRank> ranks;
        public Context ctx;

        public RankAdapter(Context ctx) {
            this.ctx = ctx;
        }

        public SearchRecommendRank getRank(int position) {
            // Any index outside 0 to size-1, or a null list, yields null, and the bind then skips
            // that card.
            if (position < 0 || ranks == null || position >= ranks.size()) {
                return null;
            }
            return ranks.get(position);
        }

        @Override
        public int getItemCount() {
            return ranks != null ? ranks.size() : 0;
        }

        @Override
        public void onBindViewHolder(RankHolder holder, int position) {
            SearchRecommendRank recommendRank = getRank(position);
            if (recommendRank == null) {
                return;
            }
            // Rebound every time because the holder may be showing a different rank than on its
            // previous bind.
            bindClick(ctx, holder.itemView, recommendRank);
            String bgColor = recommendRank.getBgColor();
            // Only a non-empty color string is applied, and a parse failure is caught. In both
            // cases the card keeps whatever background it already had.
            if (!TextUtils.isEmpty(bgColor)) {
                try {
                    RankHolder.getRankContentView(holder).setBackgroundColor(Color.parseColor(bgColor));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            List<String> userAvatarList = recommendRank.getCovers();
            // The list is passed through fillCoverUrls with a target of 3, but each slot is still
            // size-checked below. Index 0 goes to the left cover, 1 to the right and 2 to the
            // center, so a two-entry list fills left and right and leaves the center alone.
            userAvatarList = SearchHelper.fillCoverUrls(userAvatarList, 3);
            if (!CollectionUtils.isEmpty(userAvatarList)) {
                if (RankHolder.getLeftCover(holder) != null) {
                    RankHolder.getLeftCover(holder).setImageUrl(userAvatarList.get(0), R.drawable.cover_default);
                }
                if (userAvatarList.size() > 1 && RankHolder.getRightCover(holder) != null) {
                    RankHolder.getRightCover(holder).setImageUrl(userAvatarList.get(1), R.drawable.cover_default);
                }
                if (userAvatarList.size() > 2 && RankHolder.getCenterCover(holder) != null) {
                    RankHolder.getCenterCover(holder).setImageUrl(userAvatarList.get(2), R.drawable.cover_default);
                }
            }
            RankHolder.getRankTitle(holder).setText(recommendRank.getTitle());

            // When the rank has no book, the top-book line gets an empty title.
            String topBookContent = recommendRank.getBook() != null ? recommendRank.getBook().getTitle() : "";
            SpannableString topBookSpan = new SpannableString("NO.1 ");
            topBookSpan.setSpan(new AbsoluteSizeSpan(DensityUtil2.spToPx(ctx, 9.0f)), 0, topBookSpan.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            RankHolder.getTopBookView(holder).setText(topBookSpan + topBookContent);

            // The tint is applied to the top-book view's existing background drawable. When
            // tintDrawable returns null, a flat background color is used instead; a bad color
            // string is caught and leaves the background unchanged.
            String fontBgColor = recommendRank.getFontBgColor();
            if (!TextUtils.isEmpty(fontBgColor)) {
                try {
                    int color = Color.parseColor(fontBgColor);
                    Drawable drawable = SearchHelper.tintDrawable(RankHolder.getTopBookView(holder).getBackground(), color);
                    if (drawable != null)
                        RankHolder.getTopBookView(holder).setBackground(drawable);
                    else
                        RankHolder.getTopBookView(holder).setBackgroundColor(color);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public RankHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated without a parent, so no parent layout params are applied to the card's
            // root.
            View inflate = LayoutInflater.from(ctx).inflate(R.layout.layout_search_recommend_rank_item, null, false);
            return new RankHolder(inflate);
        }

        /**
         * Clears and copies into the adapter's own list, creating that list on first use. A null
         * argument makes addAll throw, but bind only calls this with a non-empty list.
         */
        public void setRanks(List<SearchRecommendRank> ranks) {
            if (this.ranks == null) {
                this.ranks = new ArrayList<>(4);
            }
            this.ranks.clear();
            this.ranks.addAll(ranks);
        }
    }

    /**
     * Caches the card's views at creation; the static getters return them unchanged, and any of
     * them may be null if the layout lacks that id.
     */
    public static class RankHolder extends RecyclerView.ViewHolder {

        public View rankContentView;
        public ShadowCoverView leftCover, centerCover, rightCover;
        public TextView rankTitleView, topBookView;

        public RankHolder(View itemView) {
            super(itemView);

            rankContentView = itemView.findViewById(R.id.rank_content_view);
            leftCover = itemView.findViewById(R.id.ic_left_cover);
            centerCover = itemView.findViewById(R.id.ic_center_cover);
            rightCover = itemView.findViewById(R.id.ic_right_cover);
            rankTitleView = itemView.findViewById(R.id.tv_rank_title);
            topBookView = itemView.findViewById(R.id.tv_rank_top_book);

        }

        public static View getRankContentView(RankHolder holder) {
            return holder.rankContentView;
        }

        public static ShadowCoverView getLeftCover(RankHolder holder) {
            return holder.leftCover;
        }

        public static ShadowCoverView getRightCover(RankHolder holder) {
            return holder.rightCover;
        }

        public static ShadowCoverView getCenterCover(RankHolder holder) {
            return holder.centerCover;
        }

        public static TextView getRankTitle(RankHolder holder) {
            return holder.rankTitleView;
        }

        public static TextView getTopBookView(RankHolder holder) {
            return holder.topBookView;
        }
    }

    public static void bindClick(final Context ctx, final View v, SearchRecommendRank recommendRank) {
        setClickListener(ctx, v, recommendRank);
    }

    /**
     * Public entry point for building a card's intent; it just delegates to buildIntent.
     */
    public static Intent createIntent(Context ctx, SearchRecommendRank recommendRank) {
        return buildIntent(ctx, recommendRank);
    }

    /**
     * Returns null when the link is empty or unusable and the rank also has no book with a
     * non-empty id. The click listener checks for that and then starts nothing.
     */
    public static Intent buildIntent(Context ctx, SearchRecommendRank recommendRank) {
        Intent intent = null;
        String link = recommendRank.getLink();
        if (!TextUtils.isEmpty(link)) {
            try {
                InsideLinkParser insideLinkParser = new InsideLinkParser();
                InsideLink insideLink = insideLinkParser.parseInsideLink(link);
                // Link types other than LINK become an in-app navigation intent. A LINK opens a
                // web screen titled with the link's label, after its URL gets the tracking
                // parameters.
                if (insideLink.getType() != InsideLinkType.LINK) {
                    intent = new InsideLinkIntent(ctx, insideLink);
                } else {
                    link = addTrackingParams(insideLink.getValue());
                    intent = IntentFactory.createWebIntent(ctx, insideLink.getLabel(), link);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (intent == null) {
            SearchRecommendRankBook recommendRankBook = recommendRank.getBook();
            if (recommendRankBook != null && !TextUtils.isEmpty(recommendRankBook.get_id())) {
                intent = NewBookInfoActivity.createIntent(ctx, recommendRankBook.get_id());
                // These are the same extras the recommended-book click sets, so the detail screen
                // sees both entry points the same way.
                intent.putExtra("whereClick", "recommend");
                intent.putExtra("from_search_to_bookdetail", true);
            }
        }
        return intent;
    }

    /**
     * Only http and https URLs are changed; null, empty and other schemes are returned as given.
     * For a URL with no query string, the first step appends "?from=4"; since the URL now contains
     * "?", the second step appends "&posCode=25". A parameter that is already present keeps its
     * own value.
     */
    public static String addTrackingParams(String url) {
        if (TextUtils.isEmpty(url) || !(url.startsWith("http://") || url.startsWith("https://"))) {
            return url;
        }
        // The presence test is a plain substring match, so "from=" preceded by either "?" or "&"
        // anywhere in the URL counts as present.
        if (!(url.contains("&from=") || url.contains("?from="))) {
            boolean isQue = url.contains("?");
            url = url + (isQue ? "&from=4" : "?from=4");
        }
        if (!(url.contains("&posCode=") || url.contains("?posCode="))) {
            boolean isQue = url.contains("?");
            url = url + (isQue ? "&posCode=25" : "?posCode=25");
        }
        return url;
    }

    public static void setClickListener(final Context ctx, final View view, final SearchRecommendRank recommendRank) {

        TextUtil.setOnClickListener(view, new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The intent is built at tap time, so it reflects the rank object's link and book
                // at that moment. A null intent starts nothing, but the click is still reported.
                Intent intent = createIntent(ctx, recommendRank);
                if (intent != null) {
                    ctx.startActivity(intent);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }

}
