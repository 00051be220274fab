/*
 * Binds an UnreachableBookEntity search result into a row with a fixed cover, the title with the
 * search keyword colored, the author and the short intro, and both category labels hidden. bind
 * runs the base binding and then bindBookInfo, which reports an exposure to UnreachableBookHelper
 * and SearchBookTracker and installs a click listener. The keyword comes from the adapter through
 * getSearchKeyword. A click stores the keyword, a label and the position on the
 * UnreachableBookHelper singleton, starts UnreachableBookInfoActivity for the book id and tracks a
 * book event.
 */
package com.sollalix.zhuishushenqi.ui.search.newsearch.viewholder;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.android.zhuishushenqi.module.homebookcity.widget.CoverViewWithShade;
import com.android.zhuishushenqi.module.unreachedbook.UnreachableBookInfoActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sollalix.zhuishushenqi.model.unreachbook.UnreachableBookInfo;
import com.sollalix.zhuishushenqi.ui.search.newsearch.entity.UnreachableBookEntity;
import com.ixlefen.UnreachableBookHelper;
import com.ixlefen.SearchBookTracker;
import com.ixlefen.TextUtil;
import com.ixlefen.GlobalConfig;
import com.zhuishushenqi.R;

public class UnreachableBookViewHolder extends SearchResultViewHolder<UnreachableBookEntity> {
    /**
     * Child views looked up once in the constructor by id; the casts require the layout to use
     * these view types.
     */
    public CoverViewWithShade coverView;
    public TextView titleView;
    public TextView authorView;
    public TextView shortIntroView;
    public TextView majorCategoryView;
    public TextView minorCategoryView;

    public UnreachableBookViewHolder(View view) {
        super(view);
        this.coverView = (CoverViewWithShade) view.findViewById(R.id.cover_view);
        this.titleView = (TextView) view.findViewById(R.id.tv_title);
        this.authorView = (TextView) view.findViewById(R.id.tv_author);
        this.shortIntroView = (TextView) view.findViewById(R.id.tv_short_intro);
        this.majorCategoryView = (TextView) view.findViewById(R.id.tv_major_category);
        this.minorCategoryView = (TextView) view.findViewById(R.id.tv_minor_category);
    }

    /**
     * Static accessor the click listener calls, so the keyword is read again when the click
     * happens, not captured at bind time.
     */
    public static String keywordOf(UnreachableBookViewHolder holder) {
        return holder.getSearchKeyword();
    }

    @Override
    public void bind(Context context, UnreachableBookEntity data, int position) {
        super.bind(context, data, position);
        bindBookInfo(context, data, position);
    }

    /**
     * Falls back to an empty string when no adapter is attached, which highlightKeyword treats as
     * "nothing to highlight".
     */
    public final String getSearchKeyword() {
        if (getAdapter() != null) {
            return getAdapter().getKeyword();
        }
        return "";
    }

    public final void bindBookInfo(Context context, final UnreachableBookEntity data, final int position) {
        final UnreachableBookInfo.UnreachableBookInfoBean bookInfo = data.getBookInfo();
        // Without book info nothing is set, tracked or made clickable for this row.
        if (bookInfo == null) {
            return;
        }
        this.coverView.setImageResource(R.drawable.book_cover_unreachable);
        this.titleView.setText(highlightKeyword(bookInfo.getTitle(), getSearchKeyword()));
        this.authorView.setText(bookInfo.getAuthor());
        this.shortIntroView.setText(bookInfo.getShortIntro());
        // 8 is View.GONE, so both category labels take no space in this row.
        TextUtil.setVisibility(8, this.minorCategoryView, this.majorCategoryView);
        // Exposure is reported on every bind, so a row that is bound again reports again.
        UnreachableBookHelper.getInstance().onBookExposed(bookInfo.get_id(), getSearchKeyword(), position);
        SearchBookTracker.trackExposure(context, bookInfo.get_id(), getSearchKeyword(), "\u6e05\u5e93\u4e66", data.getSensorsExposurePosition(), null, null, null);
        // Each bind replaces the previous listener; it captures this bind's position, data and
        // bookInfo.
        this.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // The helper's state is set before the activity is started, so it already holds
                // this click's keyword, label and position when the launch happens.
                UnreachableBookHelper.getInstance().setKeyword(UnreachableBookViewHolder.keywordOf(UnreachableBookViewHolder.this));
                UnreachableBookHelper.getInstance().setClickLabel("\u4e66\u7c4d$__$" + UnreachableBookViewHolder.keywordOf(UnreachableBookViewHolder.this));
                // String concatenation turns the int position into text, for example 3 becomes
                // "3".
                UnreachableBookHelper.getInstance().setClickPosition(position + "");
                Context context2 = context;
                context2.startActivity(UnreachableBookInfoActivity.createIntent(context2, bookInfo.get_id()));
                SearchBookTracker.trackBookEvent("\u4e66\u7c4d\u66dd\u5149", bookInfo.get_id(), bookInfo.getTitle(), "\u6e05\u5e93\u4e66", data.getSensorsExposurePosition());
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    // Colors the first occurrence of the keyword inside the content.
    public final SpannableStringBuilder highlightKeyword(String content, String keyword) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        // Null or empty content gives an empty builder, with no span.
        if (TextUtils.isEmpty(content)) {
            return spannableStringBuilder;
        }
        spannableStringBuilder.append((CharSequence) content);
        // Null or empty keyword leaves the content unstyled.
        if (TextUtils.isEmpty(keyword)) {
            return spannableStringBuilder;
        }
        try {
            int length = keyword.length();
            // Only the first match is colored: content "abcdcd" with keyword "cd" gives indexOf 2,
            // so characters 2 to 4 are colored and the later "cd" is not.
            int indexOf = content.indexOf(keyword);
            if (indexOf < 0) {
                return spannableStringBuilder;
            }
            // 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge of the match
            // does not take the color; if this throws, the plain content is still returned.
            spannableStringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(GlobalConfig.getInstance().getContext(), R.color.text_red_EE)), indexOf, indexOf + length, 33);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return spannableStringBuilder;
    }
}
