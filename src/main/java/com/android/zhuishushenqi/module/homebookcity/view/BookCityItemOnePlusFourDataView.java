/*
 * Shows one large book card followed by four horizontal cards, all from a single model's book
 * list. bind sets the title bar and divider from the show flag, binds books 0 to 4 in order, and
 * registers this view as click and read-button listener. It then reports exposure for the whole
 * list. Card taps resolve through the stored books back to the item listener, while the read
 * button opens the reader directly for the tapped book.
 */
package com.android.zhuishushenqi.module.homebookcity.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.zhuishushenqi.module.homebookcity.widget.BookCityNormalTitleLayout;
import com.android.zhuishushenqi.module.homebookcity.widget.BookCitySingleBookView;
import com.android.zhuishushenqi.module.homebookcity.widget.BookCitySingleHorizontalBookView;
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
 * Desc:首页一本书+横版4本的样式。
 */
public class BookCityItemOnePlusFourDataView extends BookCityItemBaseView<BookCityManualRankModel> implements View.OnClickListener, OnReadButtonClickListener {

    public BookCityNormalTitleLayout titleLayout;
    public View divider;
    public BookCitySingleBookView bookView;
    /**
     * Set by bind and read by onClick; the large card maps to index 0 and horizontal card n to
     * index n.
     */
    public List<BookCityBookBean> books;
    public BookCitySingleHorizontalBookView horizontalBookView1;
    public BookCitySingleHorizontalBookView horizontalBookView2;
    public BookCitySingleHorizontalBookView horizontalBookView3;
    public BookCitySingleHorizontalBookView horizontalBookView4;
    /**
     * Kept for its title, which the read-button handler reports; it is assigned before the
     * read-button listener is set.
     */
    public BookCityManualRankModel itemData;

    public BookCityItemOnePlusFourDataView(@NonNull Context context) {
        super(context);
        initViews();
    }

    public BookCityItemOnePlusFourDataView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public BookCityItemOnePlusFourDataView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    @Override
    public int getLayoutId() {
        return R.layout.book_city_item_view_one_plus_four_2;
    }

    @Override
    public void recycle() {
        super.recycle();
        // Beyond the base cleanup, this also drops the item click listener, so card taps stop
        // forwarding until a new one is set.
        bookClickListener = null;
        bookView.releaseCover();
        horizontalBookView1.releaseCover();
        horizontalBookView2.releaseCover();
        horizontalBookView3.releaseCover();
        horizontalBookView4.releaseCover();
    }

    public void bind(BookCityManualRankModel data) {
        // The list needs at least five books. A shorter list throws at the first missing index,
        // the catch ends binding there, and no exposure is reported for this call.
        try {
            // The title is set before the book list is read, so it updates even when the books
            // fail to bind.
            updateTitleVisibility(data.getShowFlag(), data.getTitle());
            books = data.getBooks();
            itemData = data;
            bookView.bindBook(books.get(0), data.getActivityInfo(), data.getDisplayConfig(), 0);
            bookView.setOnClickListener(this);
            bookView.setOnReadButtonClickListener(this);
            horizontalBookView1.bindBook(books.get(1), data.getActivityInfo());
            horizontalBookView2.bindBook(books.get(2), data.getActivityInfo());
            horizontalBookView3.bindBook(books.get(3), data.getActivityInfo());
            horizontalBookView4.bindBook(books.get(4), data.getActivityInfo());
            horizontalBookView1.setOnClickListener(this);
            horizontalBookView2.setOnClickListener(this);
            horizontalBookView3.setOnClickListener(this);
            horizontalBookView4.setOnClickListener(this);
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
        bookView = findViewById(R.id.book_city_single_book);
        horizontalBookView1 = findViewById(R.id.single_horizontal_book_view1);
        horizontalBookView2 = findViewById(R.id.single_horizontal_book_view2);
        horizontalBookView3 = findViewById(R.id.single_horizontal_book_view3);
        horizontalBookView4 = findViewById(R.id.single_horizontal_book_view4);
        // Converts 9 dp to pixels using the app-wide context.
        titleLayout.setMarginBottom(DensityUtil2.dp2px(GlobalConfig.getInstance().getContext(), 9));
        setBackgroundColor(Color.WHITE);
    }

    /**
     * 根据不同的flag显示不同的部分
     */
    public final void updateTitleVisibility(int flag, String boardTitle) {
        // Bit 1 shows the title bar and bit 2 the divider; a cleared bit uses GONE, so flag 1
        // shows the title and leaves no divider space.
        if ((flag & 1) != 0) {
            titleLayout.setVisibility(VISIBLE);
            titleLayout.setTitle(boardTitle, true, this);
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
    public final void onBookClick(BookCityBookBean book, int position) {
        // Ignores the tap when no item listener is set or the book is null.
        if (bookClickListener != null && book != null) {
            bookClickListener.onItemClick(book.get_id(), position);
        }
    }

    /**
     * Returns null for a null list or for an index at or past its end, and onBookClick then
     * ignores the tap; with three books, indices 3 and 4 give null.
     */
    private BookCityBookBean bookAt(int index) {
        return books != null && index < books.size() ? books.get(index) : null;
    }

    /**
     * The large card reads books directly, while the four horizontal cards go through bookAt;
     * Sensors tracking runs after every branch.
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
            case R.id.single_horizontal_book_view1:
                onBookClick(bookAt(1), 1);
                break;
            case R.id.single_horizontal_book_view2:
                onBookClick(bookAt(2), 2);
                break;
            case R.id.single_horizontal_book_view3:
                onBookClick(bookAt(3), 3);
                break;
            case R.id.single_horizontal_book_view4:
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
        // Stops here when the book cannot be converted, so nothing is reported or opened.
        BookInfo bookInfo = BookCityUtils.toBookInfo(book);
        if (bookInfo == null) {
            return;
        }
        BookExposureTracker.reportBookDecoratorExposure(getBelongFragment(), itemData.getTitle(), position, null, book);
        ReaderOtherIntentParam param = ReaderOtherIntentParam.newInstance(2);
        param.setFromWhere("书城-一加四样式二");
        // The cast requires the context passed at construction to be an Activity.
        ReaderLauncher.with((Activity) context, param).openBook(bookInfo);
        // Resets the exposure source for this book after the reader has been launched.
        BookCityExposureTracker.getInstance().onSourceReset(bookInfo.getId(), getBelongFragment());
    }
}
