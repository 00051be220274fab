/*
 * Shows one book-city row of three books from a BookCityManualRankModel. bind stores the model and
 * its book list, shows or hides the title and divider from the layout-type bits, binds the first
 * three books into three single-book views, and registers this view as both their click and
 * read-button listener. It then reports exposure for the whole list. A tap on a book container is
 * mapped from its view id to index 0, 1 or 2 and forwarded as a book id to bookClickListener. A
 * read-button tap opens the reader for that book instead.
 */
package com.android.zhuishushenqi.module.homebookcity.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.zhuishushenqi.module.homebookcity.widget.BookCityNormalTitleLayout;
import com.android.zhuishushenqi.module.homebookcity.widget.BookCitySingleBookView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sollalix.zhuishushenqi.model.BookInfo;
import com.sollalix.zhuishushenqi.model.homebookcity.itembean.BookCityBookBean;
import com.sollalix.zhuishushenqi.reader.txtreader.model.ReaderOtherIntentParam;
import com.ixlefen.BookCityManualRankModel;
import com.ixlefen.BookExposureTracker;
import com.ixlefen.DensityUtil2;
import com.ixlefen.BookCityExposureTracker;
import com.ixlefen.GlobalConfig;
import com.ixlefen.OnReadButtonClickListener;
import com.ixlefen.ReaderLauncher;
import com.ixlefen.BookCityUtils;
import com.zhuishushenqi.R;

import java.util.List;

public class BookCityItemThreeTableView extends BookCityItemBaseView<BookCityManualRankModel>
        implements View.OnClickListener, OnReadButtonClickListener {

    public BookCitySingleBookView firstBookView;
    public BookCitySingleBookView secondBookView;
    public BookCitySingleBookView thirdBookView;
    public BookCityNormalTitleLayout titleLayout;
    public View divider;
    /**
     * Set by bind; onClick indexes 0 to 2 into it, so it must hold at least three books before any
     * book click arrives.
     */
    public List<BookCityBookBean> books;
    /**
     * Read by onReadButtonClick for the row title, so bind must run before that callback fires.
     */
    public BookCityManualRankModel data;

    public BookCityItemThreeTableView(@NonNull Context context) {
        super(context);
        initViews();
    }

    public BookCityItemThreeTableView(@NonNull Context context,
            @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public BookCityItemThreeTableView(@NonNull Context context,
            @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    @Override
    public void onReadButtonClick(View view, BookCityBookBean book, int position) {
        // A book that converts to null ends the tap here, with no exposure report and no reader
        // launch.
        BookInfo bookInfo = BookCityUtils.toBookInfo(book);
        if (bookInfo == null) {
            return;
        }
        BookExposureTracker
                .reportBookDecoratorExposure(getBelongFragment(), data.getTitle(), position, null, book);
        ReaderOtherIntentParam params = ReaderOtherIntentParam.newInstance(2);
        params.setFromWhere("书城-三联表样式");
        // The base-class context must be an Activity here, or the cast throws ClassCastException.
        ReaderLauncher.with((Activity) context, params).openBook(bookInfo);
        // Runs after openBook, once the reader launch has been requested for this book id.
        BookCityExposureTracker.getInstance().onSourceReset(bookInfo.getId(), getBelongFragment());
    }

    @Override
    public int getLayoutId() {
        return R.layout.book_city_item_view_three_table;
    }

    @Override
    public void recycle() {
        // The superclass cleanup runs first, then each of the three covers is released.
        super.recycle();
        firstBookView.releaseCover();
        secondBookView.releaseCover();
        thirdBookView.releaseCover();
    }

    public void bind(BookCityManualRankModel data) {
        // books and data are stored before the listeners are attached, since onClick and
        // onReadButtonClick read both fields.
        this.books = data.getBooks();
        this.data = data;
        updateTitleVisibility(data.getLayoutType(), data.getTitle());
        // List.get throws IndexOutOfBoundsException if the model holds fewer than three books;
        // books past the third are not shown.
        firstBookView.bindBook(books.get(0), data.getDisplayType(), data.getDisplayConfig(), 0);
        secondBookView.bindBook(books.get(1), data.getDisplayType(), data.getDisplayConfig(), 1);
        thirdBookView.bindBook(books.get(2), data.getDisplayType(), data.getDisplayConfig(), 2);

        firstBookView.setOnReadButtonClickListener(this);
        secondBookView.setOnReadButtonClickListener(this);
        thirdBookView.setOnReadButtonClickListener(this);

        firstBookView.setOnClickListener(this);
        secondBookView.setOnClickListener(this);
        thirdBookView.setOnClickListener(this);
        // Both exposure reports get the full list, so books beyond the third are reported even
        // though they are not displayed.
        BookCityExposureTracker.getInstance()
                .exposeBooks(getBelongFragment(), data.getTitle(), "0", books);
        BookExposureTracker.reportBookListExposure(getBelongFragment(), data.getTitle(), books);
    }

    public void initViews() {
        firstBookView = (BookCitySingleBookView) findViewById(R.id.first_single_book_container);
        secondBookView = (BookCitySingleBookView) findViewById(R.id.second_single_book_container);
        thirdBookView = (BookCitySingleBookView) findViewById(R.id.third_single_book_container);
        titleLayout = (BookCityNormalTitleLayout) findViewById(R.id.book_city_normal_title_layout);
        divider = findViewById(R.id.book_city_item_divide);
        // The title's bottom margin is set once here, from DensityUtil2.dp2px with 9.0f.
        titleLayout.setMarginBottom(DensityUtil2.dp2px(GlobalConfig.getInstance().getContext(), 9.0f));
        // 0xFFFFFFFF is opaque white in ARGB.
        setBackgroundColor(0xFFFFFFFF);
    }

    public final void dispatchBookClick(BookCityBookBean book, int position) {
        // Does nothing when no listener is registered or the book is null; otherwise the listener
        // gets the book id and its index.
        if (bookClickListener != null && book != null) {
            bookClickListener.onItemClick(book.get_id(), position);
        }
    }

    // Bit 1 of the layout type shows the title, bit 2 shows the divider.
    public final void updateTitleVisibility(int layoutType, String title) {
        // For example, layoutType 3 shows both title and divider, 2 hides the title and shows the
        // divider, and 0 hides both.
        if ((layoutType & 0x00000001) != 0) {
            // This view is passed as the title's listener, and onClick handles the R.id.more id.
            titleLayout.setTitle(title, true, this);
            titleLayout.setVisibility(View.VISIBLE);
        } else {
            titleLayout.setVisibility(View.GONE);
        }
        if ((layoutType & 0x00000002) != 0) {
            divider.setVisibility(View.VISIBLE);
        } else {
            divider.setVisibility(View.GONE);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        int id = view.getId();

        if (id == R.id.more) {
            if (moreClickListener != null) {
                moreClickListener.onMoreClick();
            }
        } else if (id == R.id.first_single_book_container) {
            dispatchBookClick(books.get(0), 0);
        } else if (id == R.id.second_single_book_container) {
            dispatchBookClick(books.get(1), 1);
        } else if (id == R.id.third_single_book_container) {
            dispatchBookClick(books.get(2), 2);
        }
        // The click is reported for every view id, including ids that match no branch above.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

}
