package com.android.zhuishushenqi.module.homebookcity.viewholder;

import android.content.Context;
import android.view.View;

import com.android.zhuishushenqi.module.homebookcity.view.BookCityVideoItemView;
import com.ixlefen.BookVideoItem;

/**
 * Holds the book-city row of a book's video.
 */
public class BookCityVideoItemViewHolder extends BookCityBaseViewHolder<BookVideoItem> {
    public BookCityVideoItemView view;

    public BookCityVideoItemViewHolder(View view) {
        super(view);
    }

    @Override
    public void initViews(View view) {
        this.view = (BookCityVideoItemView) view;
    }

    @Override
    public void bindData(Context context, BookVideoItem data) {
        view.setBelongFragment(getFragment());
        view.bindVideo(data);
    }

    @Override
    public void onDetached() {
        super.onDetached();
        view.recycle();
    }
}
