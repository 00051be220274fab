package com.android.zhuishushenqi.module.homebookcity.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollalix.zhuishushenqi.model.homebookcity.nativepage.BookListBean;

/**
 * One book list in a book-city section, shown by its title.
 */
public class BookCitySingleBookListView extends LinearLayout {
    public TextView titleView;

    public BookCitySingleBookListView(Context context) {
        this(context, null);
    }

    public BookCitySingleBookListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        titleView = new TextView(context);
        titleView.setTextSize(16);
        titleView.setMaxLines(2);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        addView(titleView);
    }

    public void bindBook(BookListBean bookList) {
        titleView.setText(bookList != null ? bookList.getTitle() : null);
    }

    /** Drops the text of a row leaving the screen. */
    public void releaseCovers() {
        titleView.setText(null);
    }
}
