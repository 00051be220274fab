package com.android.zhuishushenqi.module.homebookcity.viewholder;

import android.view.View;

/**
 * Holds the book-city row of the book city's top banner.
 */
public class BookCityTopBannerViewHolder extends BookCityAdvListViewHolder {

    public BookCityTopBannerViewHolder(View view) {
        super(view);
    }
}
