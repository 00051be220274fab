/*
 * Shows one large book card and four title-only vertical cards from a single model's book list,
 * under a title whose keyword may be coloured. bind builds the title first, binds books 0 to 4 in
 * order, registers this view as click and read-button listener, and reports exposure for the whole
 * list. Card taps resolve through the stored books to the item listener. The read button opens the
 * reader for its book directly.
 */
package com.android.zhuishushenqi.module.homebookcity.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.android.zhuishushenqi.module.homebookcity.widget.BookCityNormalTitleLayout;
import com.android.zhuishushenqi.module.homebookcity.widget.BookCitySingleBookView;
import com.android.zhuishushenqi.module.homebookcity.widget.BookCitySingleVerticalBookView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sollalix.zhuishushenqi.model.BookInfo;
import com.sollalix.zhuishushenqi.model.homebookcity.itembean.BookCityBookBean;
import com.sollalix.zhuishushenqi.reader.txtreader.model.ReaderOtherIntentParam;
import com.ixlefen.BookCityManualRankModel;
import com.ixlefen.BookCityUtils;
import com.ixlefen.BookExposureTracker;
import com.ixlefen.DensityUtil2;
import com.ixlefen.BookCityExposureTracker;
import com.ixlefen.GlobalConfig;
import com.ixlefen.OnReadButtonClickListener;
import com.ixlefen.ReaderLauncher;
import com.zhuishushenqi.R;

import java.util.List;

/**
 * Desc:首页一本书+竖版4本的样式。
 */
public class BookCityItemOnePlusFourView extends BookCityItemBaseView<BookCityManualRankModel> implements View.OnClickListener, OnReadButtonClickListener {

    public BookCityNormalTitleLayout titleLayout;
    public View divider;
    public BookCitySingleBookView singleBookView;
    /**
     * Set by bind and read by onClick; the large card is index 0 and vertical card n is index n.
     */
    public List<BookCityBookBean> books;
    public BookCitySingleVerticalBookView verticalBookView1;
    public BookCitySingleVerticalBookView verticalBookView2;
    public BookCitySingleVerticalBookView verticalBookView3;
    public BookCitySingleVerticalBookView verticalBookView4;
    /**
     * Holds the model whose plain title the read-button handler reports.
     */
    public BookCityManualRankModel itemData;

    public BookCityItemOnePlusFourView(@NonNull Context context) {
        super(context);
        initViews();
    }

    public BookCityItemOnePlusFourView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public BookCityItemOnePlusFourView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    @Override
    public int getLayoutId() {
        return R.layout.book_city_item_view_one_plus_four;
    }

    @Override
    public void recycle() {
        // Keeps the item click listener; it only clears the fragment reference and releases the
        // five covers.
        super.recycle();
        singleBookView.releaseCover();
        verticalBookView1.releaseCover();
        verticalBookView2.releaseCover();
        verticalBookView3.releaseCover();
        verticalBookView4.releaseCover();
    }

    public void bind(BookCityManualRankModel data) {
        try {
            // The title is built and shown before the books are read, so it still appears if the
            // book binding fails below.
            updateTitleVisibility(data.getShowFlag(), buildTitle(data));
            books = data.getBooks();
            itemData = data;
            // Requires at least five books. A shorter list throws at the first missing index, the
            // catch ends binding there, and no exposure is reported.
            singleBookView.bindBook(books.get(0), data.getActivityInfo(), data.getDisplayConfig(), 0);
            singleBookView.setOnClickListener(this);
            singleBookView.setOnReadButtonClickListener(this);
            // These cards receive only the book, without activity info.
            verticalBookView1.bindTitleOnly(books.get(1));
            verticalBookView2.bindTitleOnly(books.get(2));
            verticalBookView3.bindTitleOnly(books.get(3));
            verticalBookView4.bindTitleOnly(books.get(4));
            verticalBookView1.setOnClickListener(this);
            verticalBookView2.setOnClickListener(this);
            verticalBookView3.setOnClickListener(this);
            verticalBookView4.setOnClickListener(this);
            //曝光
            BookCityExposureTracker.getInstance().exposeBooks(getBelongFragment(), data.getTitle(), "0", books);
            BookExposureTracker.reportBookListExposure(getBelongFragment(), data.getTitle(), books);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void initViews() {
        titleLayout = findViewById(R.id.book_city_normal_title_layout);
        divider = findViewById(R.id.book_city_item_divide);
        singleBookView = findViewById(R.id.book_city_single_book);
        verticalBookView1 = findViewById(R.id.single_vertical_book_view_1);
        verticalBookView2 = findViewById(R.id.single_vertical_book_view_2);
        verticalBookView3 = findViewById(R.id.single_vertical_book_view_3);
        verticalBookView4 = findViewById(R.id.single_vertical_book_view_4);
        titleLayout.setMarginBottom(DensityUtil2.dp2px(GlobalConfig.getInstance().getContext(), 9));
        setBackgroundColor(Color.WHITE);
    }

    /**
     * 样式1时把标题中的关键字标红
     */
    public final CharSequence buildTitle(BookCityManualRankModel data) {
        // Only style 1 gets highlighting. A null or empty keyword, a null title, or a keyword
        // absent from the title returns the title unchanged. Only the first match is coloured: the
        // title "Top picks today" with keyword "picks" gives start 4 and a span from 4 to 9.
        String title = data.getTitle();
        String keyword = data.getHighlightWord();
        if (data.getStyle() == 1) {
            if (keyword == null || keyword.isEmpty() || title == null) {
                return title;
            }
            int start = title.indexOf(keyword);
            if (start == -1) {
                return title;
            }
            SpannableString dspannale = new SpannableString(title);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.text_red_EE));
            // Exclusive-exclusive means text inserted at either edge of the keyword does not take
            // the colour.
            dspannale.setSpan(colorSpan, start, start + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return dspannale;
        }
        return title;
    }

    /**
     * 根据不同的flag显示不同的部分
     */
    public final void updateTitleVisibility(int flag, CharSequence boardTitle) {
        // Bit 1 controls the title bar and bit 2 the divider; flag 2 hides the title with GONE and
        // shows only the divider.
        if ((flag & 1) != 0) {
            // This view becomes the title's click listener, so clicks it routes reach onClick,
            // where R.id.more is handled.
            titleLayout.setTitleSequence(boardTitle, true, this);
            titleLayout.setVisibility(VISIBLE);
        } else {
            titleLayout.setVisibility(GONE);
        }
        if ((flag & 2) != 0) {
            divider.setVisibility(VISIBLE);
        } else {
            divider.setVisibility(GONE);
        }
    }

    /**
     * 书城一+四模型，只有一个点击回调
     * 点击书的回调
     */
    public final void onBookClick(BookCityBookBean book,int position) {
        // Does nothing without an item listener or with a null book.
        if (bookClickListener != null && book != null) {
            bookClickListener.onItemClick(book.get_id(),position);
        }
    }

    /**
     * Returns null for a null list or an index past its end, and onBookClick then ignores the tap;
     * bookAt(4) on a four-book list returns null.
     */
    private BookCityBookBean bookAt(int index) {
        return books != null && index < books.size() ? books.get(index) : null;
    }

    /**
     * The large card reads books directly, while the vertical cards go through bookAt; Sensors
     * tracking runs after every branch.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.more:
                if (moreClickListener != null) {
                    moreClickListener.onMoreClick();
                }
                break;
            case R.id.book_city_single_book://第一本书
                onBookClick(books.get(0), 0);
                break;
            case R.id.single_vertical_book_view_1:
                onBookClick(bookAt(1), 1);
                break;
            case R.id.single_vertical_book_view_2:
                onBookClick(bookAt(2), 2);
                break;
            case R.id.single_vertical_book_view_3:
                onBookClick(bookAt(3), 3);
                break;
            case R.id.single_vertical_book_view_4:
                onBookClick(bookAt(4), 4);
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 阅读按钮点击事件
     */
    @Override
    public void onReadButtonClick(View view, BookCityBookBean book, int position) {
        // A book that cannot be converted ends the handler before any report or launch.
        BookInfo bookInfo = BookCityUtils.toBookInfo(book);
        if (bookInfo == null) {
            return;
        }
        BookExposureTracker.reportBookDecoratorExposure(getBelongFragment(), itemData.getTitle(), position, null, book);
        ReaderOtherIntentParam param = ReaderOtherIntentParam.newInstance(2);
        param.setFromWhere("书城-一加四样式");
        // The cast requires the context passed at construction to be an Activity.
        ReaderLauncher.with((Activity) context, param).openBook(bookInfo);
        BookCityExposureTracker.getInstance().onSourceReset(bookInfo.getId(), getBelongFragment());

    }
}
