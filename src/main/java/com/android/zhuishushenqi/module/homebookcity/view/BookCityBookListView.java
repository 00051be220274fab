/*
 * Shows one BookListItem as an optional title, an optional divider and a single book-list card,
 * and opens the list's detail page in a web screen when the card is tapped. Each constructor runs
 * initViews to find the children. bind stores the item, applies the title flags, hands the book
 * list to the card and registers this view as the card's click listener. onClick then routes those
 * clicks by id.
 */
package com.android.zhuishushenqi.module.homebookcity.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.zhuishushenqi.module.homebookcity.widget.BookCityNormalTitleLayout;
import com.android.zhuishushenqi.module.homebookcity.widget.BookCitySingleBookListView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixlefen.AppConstants;
import com.ixlefen.BookListItem;
import com.ixlefen.IntentFactory;
import com.zhuishushenqi.R;

public class BookCityBookListView extends BookCityItemBaseView<BookListItem> implements View.OnClickListener {

    public BookCityNormalTitleLayout titleLayout;
    public View divider;
    public BookCitySingleBookListView listView;
    public BookListItem data;

    public BookCityBookListView(@NonNull Context context) {
        super(context);
        initViews();
    }

    public BookCityBookListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public BookCityBookListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    @Override
    public int getLayoutId() {
        return R.layout.book_city_item_view_book_list;
    }

    @Override
    public void recycle() {
        super.recycle();
        // The card's covers are released after the base class recycle.
        listView.releaseCovers();
    }

    public void bind(BookListItem data) {
        this.data = data;
        // The bits of getShowFlags() decide whether the title and the divider are shown.
        updateTitleVisibility(data.getShowFlags(), data.getTitle());
        listView.bindBook(data.getBookList());
        listView.setOnClickListener(this);
    }

    public void initViews() {
        titleLayout = (BookCityNormalTitleLayout) findViewById(R.id.book_city_normal_title_layout);
        divider = findViewById(R.id.book_city_item_divide);
        listView = (BookCitySingleBookListView) findViewById(R.id.first_book_list_view);
        setBackgroundColor(Color.WHITE);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.more) {
            if (moreClickListener != null) {
                moreClickListener.onMoreClick();
            }
        } else if (id == R.id.first_book_list_view) {
            openBookList();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public final void openBookList() {
        try {
            // Example: page name P and title T give the prefix 书城$_$P$_$T; a null fragment or
            // unbound data throws here and is caught below, so nothing opens.
            String navigationPathPrefix = "书城" + "$_$" + getBelongFragment().getPageName() + "$_$" + data.getTitle();
            // The rest of the query starts with "&", so bookListDetailUrl must end in a query
            // parameter that takes the list id.
            Intent intent = IntentFactory.createHeartModeWebIntent(context, "书单详情", AppConstants.bookListDetailUrl + data.getBookList().get_id() + "&posCode=B1&navigationPathPrefix=" + navigationPathPrefix);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Bit 1 shows the title, bit 2 shows the divider
    public final void updateTitleVisibility(int flag, String title) {
        // Only bits 1 and 2 are read: flag 1 shows only the title, flag 3 shows both, and higher
        // bits are ignored.
        if ((flag & 1) != 0) {
            titleLayout.setVisibility(VISIBLE);
            titleLayout.setTitle(title, true, this);
        } else {
            titleLayout.setVisibility(GONE);
        }

        if ((flag & 2) != 0) {
            divider.setVisibility(VISIBLE);
        } else {
            divider.setVisibility(GONE);
        }
    }
}
