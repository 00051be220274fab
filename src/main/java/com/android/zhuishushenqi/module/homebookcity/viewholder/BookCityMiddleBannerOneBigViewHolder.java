package com.android.zhuishushenqi.module.homebookcity.viewholder;

import android.view.View;

/**
 * Holds the book-city row of one large banner in the middle of the book city.
 */
public class BookCityMiddleBannerOneBigViewHolder extends BookCityAdvListViewHolder {

    public BookCityMiddleBannerOneBigViewHolder(View view) {
        super(view);
    }
}
