package com.android.zhuishushenqi.module.homebookcity.viewholder;

import android.content.Context;
import android.view.View;

import com.android.zhuishushenqi.module.homebookcity.view.BookCityMiddleBannerTangHuLuView;
import com.ixlefen.AdvItem;

/**
 * Holds the book-city row of the book city's round-icon entry row.
 */
public class BookCityMiddleBannerTangHuLuViewHolder extends BookCityBaseViewHolder<AdvItem> {
    public BookCityMiddleBannerTangHuLuView view;

    public BookCityMiddleBannerTangHuLuViewHolder(View view) {
        super(view);
    }

    @Override
    public void initViews(View view) {
        this.view = (BookCityMiddleBannerTangHuLuView) view;
    }

    @Override
    public void bindData(Context context, AdvItem data) {
        view.setBelongFragment(getFragment());
        view.bind(data);
    }

    @Override
    public void onDetached() {
        super.onDetached();
        view.recycle();
    }
}
