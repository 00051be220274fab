package com.android.zhuishushenqi.module.homebookcity.viewholder;

import android.view.View;

/**
 * Holds the book-city row of two banners side by side in the middle of the book city.
 */
public class BookCityMiddleBannerTwoRectangleViewHolder extends BookCityAdvListViewHolder {

    public BookCityMiddleBannerTwoRectangleViewHolder(View view) {
        super(view);
    }
}
