/*
 * Shows one recommended book at the bottom of the bookshelf. setData fills the cover, title, score
 * and either a quoted recommendation or a brief introduction, and wires three taps. The read
 * button opens the reader, the card opens the book details page, and the close icon posts a
 * HideEmptyRecommendViewEvent on the bus. Exposure is reported whenever setVisibility(VISIBLE)
 * runs, using the book that setData stored last. Calling setData before showing the view is what
 * gives that report a book id.
 */
package com.android.zhuishushenqi.module.booksshelf.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.zhuishushenqi.base.BaseLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sollalix.zhuishushenqi.api.ApiService;
import com.sollalix.zhuishushenqi.community.widget.NewCoverView;
import com.sollalix.zhuishushenqi.model.BookExposureBean;
import com.sollalix.zhuishushenqi.model.bookshelf.BookShelfEmptyRecommendResponse;
import com.sollalix.zhuishushenqi.reader.txtreader.model.ReaderOtherIntentParam;
import com.sollalix.zhuishushenqi.ui.bookinfo.activity.NewBookInfoActivity;
import com.ixlefen.BusProvider;
import com.ixlefen.RecommendBookInfo;
import com.ixlefen.BookSensorsReporter;
import com.ixlefen.HideEmptyRecommendViewEvent;
import com.ixlefen.DinTypefaceSpan;
import com.ixlefen.ExposureManager;
import com.ixlefen.Logger4;
import com.ixlefen.ReaderLauncher;
import com.zhuishushenqi.R;

/**
 * 书架底部推荐书籍
 */

public class BookShelfEmptyRecommendView extends BaseLayout {
    public RelativeLayout containerLayout;
    public TextView friendTitleText;
    public ImageView cancelIcon;
    public NewCoverView coverView;
    public TextView bookTitleText;
    public TextView scoreText;
    public TextView goReaderText;
    public BgColorTextView briefIntroView;
    public TextView recommendIntroText;
    public ImageView rightCommaIcon;
    public ImageView leftCommaIcon;

    public BookShelfEmptyRecommendView(@NonNull Context context) {
        super(context);
    }

    public BookShelfEmptyRecommendView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BookShelfEmptyRecommendView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Last book passed to setData; read by reportExposure.
     */
    public RecommendBookInfo recommendBook;

    @Override
    public int getLayoutId() {
        return R.layout.layout_book_shelf_empty_recommend;
    }

    @Override
    public void initViews() {
        containerLayout = (RelativeLayout) findViewById(R.id.rl_empty_recommend_book);
        friendTitleText = (TextView) findViewById(R.id.tv_empty_recommend_title);
        cancelIcon = (ImageView) findViewById(R.id.iv_cancel_recommend_book);
        coverView = (NewCoverView) findViewById(R.id.cv_book_cover);
        bookTitleText = (TextView) findViewById(R.id.tv_empty_recommend_book_title);
        scoreText = (TextView) findViewById(R.id.tv_empty_recommend_book_score);
        goReaderText = (TextView) findViewById(R.id.tv_go_reader);
        briefIntroView = (BgColorTextView) findViewById(R.id.tv_empty_brief_introduction);
        recommendIntroText = (TextView) findViewById(R.id.tv_empty_recommend_introduction);
        rightCommaIcon = (ImageView) findViewById(R.id.iv_comma_right);
        leftCommaIcon = (ImageView) findViewById(R.id.iv_comma_left);
    }

    /**
     * Empty scores, and scores of two characters or fewer, are returned unstyled. Longer ones are
     * trimmed, and every character but the last gets 1.6x size and the font-asset typeface.
     * Example: a trimmed length of 4 styles indices 0 to 3.
     */
    public final SpannableStringBuilder formatScore(String score) {
        if (TextUtils.isEmpty(score) || score.length() <= 2) {
            return new SpannableStringBuilder(score);
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(score.trim());
        int length = score.trim().length();
        int scoreSize = length - 1;
        // 字号设置
        builder.setSpan(new RelativeSizeSpan(1.6f), 0, scoreSize, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        builder.setSpan(new DinTypefaceSpan(getContext(), "fonts/BEBAS_.TTF"), 0, scoreSize, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return builder;
    }


    /**
     * The book is stored before the null check, so a null book also clears what reportExposure
     * sees.
     */
    public void setData(final RecommendBookInfo book) {
        recommendBook = book;
        if (getContext() == null || book == null) {
            return;
        }
        friendTitleText.setText(book.getBookFriendText());
        String coverText = book.getBookCover();
        // Cover paths not starting with http get ApiService.staticsImageBase prepended. An empty
        // value is passed to setImageUrl as it is, along with the cover_default resource.
        if (!TextUtils.isEmpty(coverText) && !coverText.startsWith("http")) {
            coverText = ApiService.staticsImageBase + coverText;
        }
        coverView.setImageUrl(coverText, R.drawable.cover_default);
        bookTitleText.setText(book.getBookTitle());
        Logger4.logDebug("BookShelfEmptyRecommendView", book.getBookTitle() + "+" + bookTitleText.getText());
        // The score view is hidden when the score is empty.
        if (!TextUtils.isEmpty(book.getBookScore())) {
            scoreText.setText(formatScore(book.getBookScore()));
            scoreText.setVisibility(VISIBLE);
        } else {
            scoreText.setVisibility(GONE);
        }
        // Without recommendation text, the quote marks and quote are hidden. The brief view is
        // shown only when the book friend text is non-empty. The prefix makes its first four
        // characters the part that BgColorTextView draws over a background.
        if (TextUtils.isEmpty(book.getRecommendText())) {
            leftCommaIcon.setVisibility(GONE);
            rightCommaIcon.setVisibility(GONE);
            recommendIntroText.setVisibility(GONE);
            if (!TextUtils.isEmpty(book.getBookFriendText())) {
                briefIntroView.setVisibility(VISIBLE);
                briefIntroView.setText(String.format(" 简介  %s", book.getBriefText()));
            } else {
                briefIntroView.setVisibility(GONE);
            }
        } else {
            leftCommaIcon.setVisibility(VISIBLE);
            rightCommaIcon.setVisibility(VISIBLE);
            briefIntroView.setVisibility(GONE);
            recommendIntroText.setVisibility(VISIBLE);
            recommendIntroText.setText(book.getRecommendText());
        }

        // 立即阅读
        goReaderText.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                //神策打点
                BookSensorsReporter.trackBookExposureBasic("书籍曝光", book.getBookId(), book.getBookTitle(), "书架底部推书", 1);
                openReaderActivity(book);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // 取消
        cancelIcon.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                // The view does not hide itself; hiding is left to the handler of the event.
                BusProvider.getInstance().post(new HideEmptyRecommendViewEvent());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // 点击item
        containerLayout.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                //神策打点
                BookSensorsReporter.trackBookExposureBasic("书籍曝光", book.getBookId(), book.getBookTitle(), "书架底部推书", 1);
                startBookInfoActivity(book);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public final void openReaderActivity(RecommendBookInfo bookInfo) {
        try {
            // Needs an Activity context and a non-empty book id. The book is read as a
            // BookShelfEmptyRecommendResponse to get the object the reader opens, and any
            // exception is printed.
            if (this.getContext() != null && bookInfo != null && !TextUtils.isEmpty(bookInfo.getBookId())) {
                ReaderOtherIntentParam param = ReaderOtherIntentParam.newInstance(2);
                ReaderLauncher.with((Activity) getContext(), param).openBook(((BookShelfEmptyRecommendResponse) bookInfo).getBook());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Reports exposure on every call with VISIBLE, including repeated ones, after the superclass
     * has applied the change.
     */
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == VISIBLE) {
            reportExposure();
        }
    }

    /**
     * 上报曝光
     */
    public final void reportExposure() {
        // Nothing is reported without a stored book or with an empty book id. Otherwise one record
        // goes to ExposureManager and one scene exposure goes through BookSensorsReporter.
        if (recommendBook != null && !TextUtils.isEmpty(recommendBook.getBookId())) {
            BookExposureBean exposureBean = new BookExposureBean("1006", "3", recommendBook.getBookId(), "-1", "书架$_$底部推荐", "-1", "-1");
            ExposureManager.getInstance().report(exposureBean);
            BookSensorsReporter.trackSceneExposure(null, recommendBook.getBookId(), recommendBook.getBookTitle(),
                    "书架底部推书", 1, null, null, null);
        }

    }

    public final void startBookInfoActivity(RecommendBookInfo book) {
        try {
            // Returns early without a context, a book or a book id.
            if (getContext() == null || book == null || TextUtils.isEmpty(book.getBookId())) {
                return;
            }
            Intent intent = NewBookInfoActivity.createIntent(getContext(), book.getBookId());
            ExposureManager.getInstance().attachExposureExtras(intent, "3", "-1", "书架$_$底部推荐", "-1", "-1", "-1");
            // FLAG_ACTIVITY_NEW_TASK lets the start succeed even when the context is not an
            // Activity; the exposure extras attached above travel with the intent.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getContext().startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
