/*
 * Binds each comic search result row: it fills the cover, title, alias, intro, author and
 * category, highlights matched keywords, and wires a click that opens the book detail page. Each
 * bind also records an exposure with ExposureManager and reports a shown event through
 * SearchBookTracker, in both cases with a 1-based rank taken from the adapter position. The tag
 * set through setTag is shared by the bind-time exposure and the click handler. It must therefore
 * be set before rows are bound, or both will see a null tag.
 */
package com.sollalix.zhuishushenqi.ui.search.newsearch.view.adapter;

import android.content.Intent;
import android.text.SpannableString;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.android.zhuishushenqi.module.homebookcity.widget.CoverViewWithShade;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sollalix.zhuishushenqi.model.BookExposureBean;
import com.sollalix.zhuishushenqi.model.BookSummary;
import com.sollalix.zhuishushenqi.model.HighLight;
import com.sollalix.zhuishushenqi.ui.bookinfo.activity.NewBookInfoActivity;
import com.sollalix.zhuishushenqi.ui.search.newsearch.entity.SearchBookEntity;
import com.sollalix.zhuishushenqi.ui.search.newsearch.entity.SearchResultEntity;
import com.ixlefen.AccountManager;
import com.ixlefen.DensityUtil2;
import com.ixlefen.ExposureManager;
import com.ixlefen.GlobalConfig;
import com.ixlefen.SearchBookTracker;
import com.ixlefen.SearchStats;
import com.zhuishushenqi.R;

import java.util.List;

public class SearchCartoonResultAdapter extends BaseQuickAdapter<SearchResultEntity, BaseViewHolder> {
    public String tag;
    public boolean enabled;
    public SearchCartoonResultAdapter(int layoutResId, List<SearchResultEntity> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, SearchResultEntity item) {
        // Rows that are not book entities are hidden rather than removed, so the list keeps its
        // positions. Visibility is set back to VISIBLE in the else branch because a recycled view
        // may have been hidden by an earlier bind.
        if (item == null || !(item instanceof SearchBookEntity)) {
            helper.itemView.setVisibility(View.GONE);
            return;
        } else {
            helper.itemView.setVisibility(View.VISIBLE);
        }
        SearchBookEntity searchBookEntity = (SearchBookEntity) item;
        final BookSummary bookSummary = searchBookEntity.getBookSummary();
        if (bookSummary == null) {
            helper.itemView.setVisibility(View.GONE);
            return;
        }
        String positionId = "25";
        // If setTag was never called, string concatenation gives "漫画$_$null".
        String pageTag = "漫画$_$" + tag;
        // The last argument is a 1-based rank, so adapter position 0 is reported as 1. This runs
        // each time convert binds the row, so a row that is bound again is added again.
        BookExposureBean bookExposureBean = new BookExposureBean(
                "1006",
                positionId,
                bookSummary.getId(),
                bookSummary.getTitle(),
                pageTag,
                "0",
                helper.getAdapterPosition() + 1);
        ExposureManager.getInstance().addExposure(bookExposureBean);
        CoverViewWithShade cover = (CoverViewWithShade)helper.getView(R.id.cover_view);
        TextView tvShortIntro = (TextView)helper.getView(R.id.tv_short_intro);
        cover.setImageUrl(bookSummary);
        helper.setText(R.id.tv_title, bookSummary.getTitle());
        // The intro's margins depend on whether the alias line is shown. The params are mutated in
        // place and then reapplied with setLayoutParams so the new margins take effect.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)tvShortIntro.getLayoutParams();
        // With aliases the intro sits tight under the alias line (2dp above, 9dp below). Without
        // them it gets 11dp above and 19dp below, and the alias view is set to GONE.
        if (bookSummary.getAliases() != null && !bookSummary.getAliases().isEmpty()) {
            helper.setVisible(R.id.tv_alias, true);
            helper.setText(R.id.tv_alias, mContext.getString(R.string.search_book_result_alias, bookSummary.getAliases()));
            layoutParams.topMargin = DensityUtil2.dp2px(GlobalConfig.getInstance().getContext(), 2.0F);
            layoutParams.bottomMargin = DensityUtil2.dp2px(GlobalConfig.getInstance().getContext(), 9.0F);
        } else {
            layoutParams.topMargin = DensityUtil2.dp2px(GlobalConfig.getInstance().getContext(), 11.0F);
            layoutParams.bottomMargin = DensityUtil2.dp2px(GlobalConfig.getInstance().getContext(), 19.0F);
            helper.setGone(R.id.tv_alias, false);
        }
        tvShortIntro.setLayoutParams(layoutParams);
        tvShortIntro.setText(bookSummary.getShortIntro());
        helper.setText(R.id.tv_author, bookSummary.getAuthor());
        // With false, setGone makes the view GONE, so the category container is always hidden
        // here. The single tv_category view is then shown only when the category text is
        // non-empty.
        helper.setGone(R.id.ll_search_book_category, false);
        if (!(bookSummary.getCat() == null || bookSummary.getCat().isEmpty())) {
            helper.setText(R.id.tv_category, bookSummary.getCat());
            helper.setGone(R.id.tv_category, true);
        } else {
            helper.setGone(R.id.tv_category, false);
        }
        // This must come after the plain setText calls for title and author, because it overwrites
        // them with highlighted text when keywords exist.
        applyHighlight(bookSummary, helper);
        // The adapter position is captured now, so the click reports the rank the row had at bind
        // time.
        bindClickListener(helper.itemView, bookSummary, helper.getAdapterPosition());
        SearchBookTracker.trackResultShown(mContext, bookSummary.getId(), bookSummary.getTitle(), "搜索结果", helper.getAdapterPosition() + 1, bookSummary.isAllowMonthly(), bookSummary.isAllowFree(), !bookSummary.isSerial());
    }

    /**
     * Replaces the title and author with SpannableStrings whose matched keywords are coloured
     * text_red_EE. Each field is replaced only when its highlight array is non-null and non-empty.
     * Any exception is caught and printed, and the plain text already set stays in place; a book
     * with no highlight object ends up this way.
     */
    public final void applyHighlight(BookSummary book, BaseViewHolder helper) {
        try {

            HighLight lt = book.getHighlight();
            String[] titleHeTLs = lt.getTitle();
            String[] author = lt.getAuthor();
            if (titleHeTLs != null) {
                if (titleHeTLs.length > 0) {
                    SpannableString sp = AccountManager.highlightKeywords(book.getTitle(), titleHeTLs, ContextCompat.getColor(GlobalConfig.getInstance().getContext(), R.color.text_red_EE));
                    helper.setText(R.id.tv_title, sp);
                }
            }
            if (author != null) {
                if (author.length > 0) {
                    SpannableString sp = AccountManager.highlightKeywords(book.getAuthor(), author, ContextCompat.getColor(GlobalConfig.getInstance().getContext(), R.color.text_red_EE));
                    helper.setText(R.id.tv_author, sp);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * The book and position are captured by the anonymous listener. Each bind replaces the
     * previous listener on the recycled view.
     */
    public final void bindClickListener(View view, BookSummary bookSummary, int pos) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != bookSummary) {
                    Intent intent = NewBookInfoActivity.createIntent(
                            mContext,
                            bookSummary.getId());
                    // The page tag here is built again from the current tag field, so a tag
                    // changed after binding shows up in clicks but not in the bind-time exposure.
                    ExposureManager.getInstance().putTraceExtras(intent,
                            "25",
                            tag,
                            "漫画$_$" + tag,
                            "-1",
                            pos + 1 + "",
                            "-1");
                    intent.putExtra("from_search_to_bookdetail", true);
                    intent.putExtra("positionId","25");
                    mContext.startActivity(intent);
                    // Stats are reported after startActivity, using the same 1-based rank as the
                    // exposure.
                    SearchStats.getInstance().reportSearchResult(3, bookSummary.getId(), bookSummary.getTitle(), pos + 1);
                    SearchBookTracker.trackResultClick("", bookSummary.getId(), bookSummary.getTitle(), "搜索结果", pos + 1, bookSummary.isAllowMonthly(), bookSummary.isAllowFree(), !bookSummary.isSerial());
                }
            }
        });
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
