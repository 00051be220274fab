package com.android.zhuishushenqi.module.homebookcity.viewholder;

import android.view.View;

/**
 * Holds the book-city row of the VIP banner at the top.
 */
public class BookCityVipTopBannerViewHolder extends BookCityAdvListViewHolder {

    public BookCityVipTopBannerViewHolder(View view) {
        super(view);
    }
}
