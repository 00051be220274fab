package com.android.zhuishushenqi.module.homebookcity.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollalix.zhuishushenqi.model.homebookcity.nativepage.BookReviewBean;

/**
 * One book review in a book-city section: its title and the start of its text; a click on the
 * reviewed-book line goes to the OnBookClickListener.
 */
public class BookCitySingleBookReviewView extends LinearLayout {
    public TextView titleView;
    public TextView contentView;
    public TextView bookView;
    private OnBookClickListener bookClickListener;

    public interface OnBookClickListener {
        void onBookClick(View view);
    }

    public BookCitySingleBookReviewView(Context context) {
        this(context, null);
    }

    public BookCitySingleBookReviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        titleView = new TextView(context);
        titleView.setTextSize(16);
        titleView.setSingleLine();
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        addView(titleView);
        contentView = new TextView(context);
        contentView.setMaxLines(3);
        contentView.setEllipsize(TextUtils.TruncateAt.END);
        addView(contentView);
        bookView = new TextView(context);
        bookView.setOnClickListener(v -> {
            if (bookClickListener != null) {
                bookClickListener.onBookClick(v);
            }
        });
        addView(bookView);
    }

    public void bindReview(BookReviewBean review) {
        titleView.setText(review.getTitle());
        contentView.setText(review.getContent());
        bookView.setVisibility(TextUtils.isEmpty(review.getBookId()) ? GONE : VISIBLE);
    }

    public void setOnBookClickListener(OnBookClickListener listener) {
        this.bookClickListener = listener;
    }

    /** Drops the texts of a row leaving the screen. */
    public void recycleImages() {
        contentView.setText(null);
    }
}
