/*
 * Shows a single recommended book from a BookItem and handles taps on it. bind shows or hides the
 * divider from bit 2 of the layout type, stores the book and the model, and binds the book at the
 * model's position. It then registers this view for both plain clicks and read-button clicks. A
 * plain click forwards the book id and the model's position to bookClickListener. A read-button
 * tap converts the book, reports exposure and opens the reader.
 */
package com.android.zhuishushenqi.module.homebookcity.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.android.zhuishushenqi.module.homebookcity.widget.BookCitySingleBookView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sollalix.zhuishushenqi.model.BookInfo;
import com.sollalix.zhuishushenqi.model.homebookcity.itembean.BookCityBookBean;
import com.sollalix.zhuishushenqi.reader.txtreader.model.ReaderOtherIntentParam;
import com.ixlefen.BookCityUtils;
import com.ixlefen.BookExposureTracker;
import com.ixlefen.BookItem;
import com.ixlefen.Executable;
import com.ixlefen.BookCityExposureTracker;
import com.ixlefen.OnReadButtonClickListener;
import com.ixlefen.ReaderLauncher;
import com.zhuishushenqi.R;

public class BookCityPersonalSingleBookView extends BookCityItemBaseView<BookItem> implements View.OnClickListener, OnReadButtonClickListener {

    public BookCitySingleBookView bookView;
    public View divider;
    /**
     * Set by bind and read by onClick; a click before any bind passes null, which
     * dispatchBookClick ignores.
     */
    public BookCityBookBean book;
    /**
     * Supplies the title and position used by the click handlers, so it must be set by bind before
     * any tap arrives.
     */
    public BookItem data;

    public BookCityPersonalSingleBookView(Context context) {
        super(context);
        initViews();
    }

    public Executable deleteListener;

    public void setOnItemDeleteListener(Executable runnable) {
        this.deleteListener = runnable;
    }

    public BookCityPersonalSingleBookView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public BookCityPersonalSingleBookView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    @Override
    public void onReadButtonClick(View view, BookCityBookBean book, int position) {
        BookInfo bookInfo = BookCityUtils.toBookInfo(book);
        // A book that converts to null ends the tap with no report and no reader launch.
        if (bookInfo == null) {
            return;
        }
        BookExposureTracker.reportBookDecoratorExposure(getBelongFragment(), data.getTitle(), position, null, book);
        ReaderOtherIntentParam params = ReaderOtherIntentParam.newInstance(2);
        params.setFromWhere("书城-猜你喜欢节单本书");
        // The base-class context must be an Activity, or this cast throws ClassCastException.
        ReaderLauncher.with((Activity) context, params).openBook(
                bookInfo);
        BookCityExposureTracker.getInstance()
                .onSourceReset(bookInfo.getId(), getBelongFragment());
    }

    @Override
    public int getLayoutId() {
        return R.layout.book_city_item_recommend_book;
    }

    @Override
    public void recycle() {
        // Only the cover is released here; super.recycle is not called.
        bookView.releaseCover();
    }

    public void bind(BookItem data) {
        updateDividerVisibility(data.getLayoutType());
        this.book = data.getBook();
        this.data = data;
        // The position comes from the model rather than a fixed index, and onClick later reports
        // the same value.
        bookView.bindBook(book, data.getDisplayType(), data.getDisplayConfig(), data.getPosition());

        // Listeners are attached after the fields are stored, because both click paths read book
        // and data.
        this.bookView.setOnClickListener(this);
        this.bookView.setOnReadButtonClickListener(this);
    }

    public void initViews() {
        divider = findViewById(R.id.book_city_item_divide);
        bookView = (BookCitySingleBookView) findViewById(R.id.book_city_single_book);
        setBackgroundColor(0xFFFFFFFF);
    }

    public final void dispatchBookClick(BookCityBookBean book, int position) {
        // Does nothing when no listener is registered or the book is null.
        if (bookClickListener != null && book != null) {
            bookClickListener.onItemClick(book.get_id(), position);
        }
    }

    // Bit 2 of the layout type shows the divider.
    public final void updateDividerVisibility(int layoutType) {
        // For example, layoutType 2 or 3 shows the divider, while 0 or 1 hides it.
        if ((layoutType & 0x00000002) != 0) {
            divider.setVisibility(View.VISIBLE);
        } else {
            divider.setVisibility(View.GONE);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Only the single-book view's id dispatches a book click; the click is reported for every
        // view either way.
        if (view.getId() == R.id.book_city_single_book) {
            dispatchBookClick(book, data.getPosition());
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
