/*
 * Shows a list of ranking cards, followed by one trailing entry that opens the full ranking web
 * page. Each AdvBean is one ranking: a header image, a background icon, a title and a description,
 * plus its first five books in five fixed rank rows. onCreateViewHolder picks the layout from
 * getItemViewType, and onBindViewHolder fills it. Binding also reports book exposures and wires
 * clicks to the book detail screen, to the ranking's inside link or to the web page. The list of
 * rankings and the fragment handed to the trackers are public fields, set through the constructor
 * and the setters.
 */
package com.ixlefen;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.zhuishushenqi.module.homebookcity.widget.BookCitySingleRankView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sollalix.zhuishushenqi.model.InsideLink;
import com.sollalix.zhuishushenqi.model.homebookcity.itembean.BookCityBookBean;
import com.sollalix.zhuishushenqi.model.homebookcity.nativepage.AdvBean;
import com.sollalix.zhuishushenqi.ui.bookinfo.activity.NewBookInfoActivity;
import com.sollalix.zhuishushenqi.util.InsideLinkIntent;
import com.zhuishushenqi.R;

import java.util.ArrayList;
import java.util.List;

public class BookRankAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    /**
     * Passed to both exposure trackers and to attachModuleSource as the page context; it stays
     * null until setListener is called.
     */
    public BookCityNativeFragment listener;
    public List<AdvBean> books;
    public LayoutInflater inflater;

    public BookRankAdapter(Context context, List<AdvBean> books) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.books = books;
    }

    public void setListener(BookCityNativeFragment listener) {
        this.listener = listener;
    }

    /**
     * Only swaps the list reference and does not notify the adapter, so the caller has to trigger
     * a refresh for the change to show.
     */
    public void setBooks(List<AdvBean> books) {
        this.books = books;
    }

    // One extra item at the end for the "more" entry
    @Override
    public int getItemCount() {
        return books == null ? 0 : books.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The slot right after the last ranking is the more entry. Example: with 3 rankings
        // getItemCount is 4, position 3 returns type 2, and positions 0 to 2 return type 1.
        if (position == books.size()) {
            return 2;
        }
        return 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The more entry carries no data, so it only gets a click listener. The listener tracks
        // the position and opens the ranking web page with posCode and from appended to the URL.
        if (holder instanceof BookRankMoreViewHolder) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    TrackUtil.trackElementProperties(view, "书城", "排行", position);
                    Intent intent = IntentFactory.createHeartModeWebIntent(context, "排行榜", AppConstants.rankingUrl + "&posCode=B1&from=2");
                    context.startActivity(intent);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
            return;
        }
        AdvBean bean = books.get(position);
        // A null ranking, or one with fewer than five books, is hidden with GONE rather than
        // removed, so it still occupies its position in the adapter.
        if (bean == null) {
            holder.itemView.setVisibility(View.GONE);
            return;
        }
        // This local list shadows the books field, so from here on books means the ranking's own
        // books, not the list of rankings.
        List<BookCityBookBean> books = bean.getBooks();
        if (CollectionUtils.isEmpty(books) || books.size() < 5) {
            holder.itemView.setVisibility(View.GONE);
            return;
        }
        // Visibility is set back to VISIBLE because the holder may be recycled from a row that was
        // hidden above.
        holder.itemView.setVisibility(View.VISIBLE);
        BookRankViewHolder bookRankViewHolder = (BookRankViewHolder) holder;
        // 4dp is converted to pixels for the current density and passed to the image loader along
        // with the header image URL.
        int dpToPx = DensityUtil2.dpToPx(GlobalConfig.getInstance().getContext(), 4.0f);
        ImageLoader.getInstance().display(bookRankViewHolder.topBg, bean.getImg(), 0, dpToPx);
        ImageLoader.getInstance().displayBackground(bookRankViewHolder.shenmeIcon, bean.getBgImg(), 0);
        bookRankViewHolder.rankTitle.setText(bean.getTitle());
        bookRankViewHolder.rankDesc.setText(bean.getSimpleDes());
        // Only the first five books are shown, one per rank row. The size check above guarantees
        // that indices 0 to 4 exist, and any further books are ignored.
        for (int i = 0; i < 5; i++) {
            final BookCityBookBean book = books.get(i);
            if (book == null) {
                bookRankViewHolder.rankViews.get(i).setVisibility(View.GONE);
            } else {
                bookRankViewHolder.rankViews.get(i).setVisibility(View.VISIBLE);
                // A non-empty indicator is shown as popularity: styled when buildTagFromText finds
                // a tag span, plain otherwise. Without an indicator the row shows the minor
                // category instead.
                if (book.getBookIndicator() != null && !book.getBookIndicator().isEmpty()) {
                    BookCityUtils.TagSpan tagSpan = BookCityUtils.buildTagFromText(book.getBookIndicator());
                    if (tagSpan != null) {
                        SpannableString spannableString = new SpannableString(tagSpan.getText());
                        // Flag 18 is SPAN_INCLUSIVE_INCLUSIVE. The end index passed is the start
                        // plus tagSpan.getLength().
                        spannableString.setSpan(new CenteredTypefaceSpan(BookCityUtils.bebasFont), tagSpan.getStart(), tagSpan.getStart() + tagSpan.getLength(), 18);
                        bookRankViewHolder.rankViews.get(i).bindNameAndPopularity(book.getTitle(), spannableString);
                    } else {
                        bookRankViewHolder.rankViews.get(i).bindNameAndPopularity(book.getTitle(), book.getBookIndicator());
                    }
                } else {
                    bookRankViewHolder.rankViews.get(i).bindNameAndCategory(book.getTitle(), book.getMinorCate());
                }
                // Exposure is reported on every bind, so a row scrolled back into view is reported
                // again.
                BookCityExposureTracker.getInstance().exposeBook(listener, bean.getTitle(), i, "0", book);
                BookExposureTracker.reportBookCityBook(listener, bean.getTitle(), i, book);
                // Copies i into a final local so the click listener below can capture the row
                // index.
                final int rankIndex = i;
                bookRankViewHolder.rankViews.get(i).setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View view) {
                        BookExposureTracker.reportBookDecoratorExposure(listener, bean.getTitle(), rankIndex, null, book);
                        Intent intent = NewBookInfoActivity.createIntent(context, book.get_id());
                        BookCityExposureTracker.getInstance().attachModuleSource(intent, listener, bean.getTitle(), rankIndex);
                        context.startActivity(intent);
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
            }
        }
        // Parsing or starting the inside link may throw. The exception is printed and swallowed,
        // and the click is still tracked afterwards.
        bookRankViewHolder.topBg.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                try {
                    InsideLink model = new InsideLinkParser().parseInsideLink(bean.getLink());
                    TrackUtil.trackLinkClickWithPosition(view, model, position);
                    InsideLinkIntent insideLinkIntent = new InsideLinkIntent(context, model);
                    context.startActivity(insideLinkIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 1 inflates the ranking card and type 2 the more entry. getItemViewType returns only
        // these two, so this adapter never reaches the null branch.
        if (viewType == 1) {
            View inflate = inflater.inflate(R.layout.book_city_book_rank_recycler_item_view, parent, false);
            return new BookRankViewHolder(inflate);
        } else if (viewType == 2) {
            View inflate = inflater.inflate(R.layout.book_city_book_rank_more_recycler_item_view, parent, false);
            return new BookRankMoreViewHolder(inflate);
        } else {
            return null;
        }
    }

    /**
     * Holds one ranking card: the header views plus five rank rows.
     */
    public static class BookRankViewHolder extends RecyclerView.ViewHolder {
        public ImageView topBg;
        public ImageView shenmeIcon;
        public TextView rankTitle;
        public TextView rankDesc;
        public RelativeLayout topContainer;
        public BookCitySingleRankView rankView1;
        public BookCitySingleRankView rankView2;
        public BookCitySingleRankView rankView3;
        public BookCitySingleRankView rankView4;
        public BookCitySingleRankView rankView5;
        public List<BookCitySingleRankView> rankViews;

        public BookRankViewHolder(View itemView) {
            super(itemView);
            topContainer = itemView.findViewById(R.id.rl_top_container);
            topBg = itemView.findViewById(R.id.iv_top_bg);
            rankTitle = itemView.findViewById(R.id.tv_rank_title);
            rankDesc = itemView.findViewById(R.id.tv_rank_desc);
            shenmeIcon = itemView.findViewById(R.id.iv_shenmie);
            rankView1 = itemView.findViewById(R.id.book_city_single_rank_view1);
            rankView2 = itemView.findViewById(R.id.book_city_single_rank_view2);
            rankView3 = itemView.findViewById(R.id.book_city_single_rank_view3);
            rankView4 = itemView.findViewById(R.id.book_city_single_rank_view4);
            rankView5 = itemView.findViewById(R.id.book_city_single_rank_view5);
            // Each rank row gets its medal drawable for places one to five.
            rankView1.setRankResource(R.drawable.book_city_ic_book_rank_first);
            rankView2.setRankResource(R.drawable.book_city_ic_book_rank_second);
            rankView3.setRankResource(R.drawable.book_city_ic_book_rank_third);
            rankView4.setRankResource(R.drawable.book_city_ic_book_rank_fourth);
            rankView5.setRankResource(R.drawable.book_city_ic_book_rank_fifth);
            // The list order matches the loop index in onBindViewHolder, so book i goes to
            // rankViews.get(i).
            rankViews = new ArrayList<>();
            rankViews.add(rankView1);
            rankViews.add(rankView2);
            rankViews.add(rankView3);
            rankViews.add(rankView4);
            rankViews.add(rankView5);
        }
    }

    public static class BookRankMoreViewHolder extends RecyclerView.ViewHolder {
        public BookRankMoreViewHolder(View itemView) {
            super(itemView);
        }
    }
}
