package com.android.zhuishushenqi.module.homebookcity.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Title row of a book-city section: the title and an optional "more" button, the time-limited
 * title row without its countdown.
 */
public class BookCityNormalTitleLayout extends BookCityTimeLimitTitleLayout {

    public BookCityNormalTitleLayout(Context context) {
        this(context, null);
    }

    public BookCityNormalTitleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        timerView.setVisibility(GONE);
    }

    public void setTitle(String title, boolean showMore, OnClickListener onMoreClickListener) {
        bindTitle(title, showMore, onMoreClickListener);
    }

    /** As setTitle, for a styled title. */
    public void setTitleSequence(CharSequence title, boolean showMore, OnClickListener onMoreClickListener) {
        bindTitle(null, showMore, onMoreClickListener);
        titleView.setText(title);
    }
}
