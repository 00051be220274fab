package com.android.zhuishushenqi.module.homebookcity.viewholder;

import android.content.Context;
import android.view.View;

import com.android.zhuishushenqi.module.homebookcity.view.BookCityPreferenceRecommendBookView;
import com.ixlefen.AdvItem;

/**
 * Holds the book-city row of the books recommended for the reader's preference.
 */
public class BookCityPreferenceRecommendViewHolder extends BookCityBaseViewHolder<AdvItem> {
    public BookCityPreferenceRecommendBookView view;

    public BookCityPreferenceRecommendViewHolder(View view) {
        super(view);
    }

    @Override
    public void initViews(View view) {
        this.view = (BookCityPreferenceRecommendBookView) view;
    }

    @Override
    public void bindData(Context context, AdvItem data) {
        view.setBelongFragment(getFragment());
        view.bindData(data);
    }

    @Override
    public void onDetached() {
        super.onDetached();
        view.recycle();
    }
}
