package com.android.zhuishushenqi.module.homebookcity.viewholder;

import android.content.Context;
import android.view.View;

import com.android.zhuishushenqi.module.homebookcity.view.BookCityPersonalSingleBookView;
import com.ixlefen.BookItem;

/**
 * Holds the book-city row of one personally recommended book.
 */
public class BookCityRecommendViewHolder extends BookCityBaseViewHolder<BookItem> {
    public BookCityPersonalSingleBookView view;

    public BookCityRecommendViewHolder(View view) {
        super(view);
    }

    @Override
    public void initViews(View view) {
        this.view = (BookCityPersonalSingleBookView) view;
    }

    @Override
    public void bindData(Context context, BookItem data) {
        view.setBelongFragment(getFragment());
        view.bind(data);
    }

    @Override
    public void onDetached() {
        super.onDetached();
        view.recycle();
    }
}
