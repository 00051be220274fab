package com.android.zhuishushenqi.module.homebookcity.viewholder;

import android.view.View;

/**
 * Holds the book-city row of the cards of the 124 layout.
 */
public class BookCityCiPian124ViewHolder extends BookCityAdvListViewHolder {

    public BookCityCiPian124ViewHolder(View view) {
        super(view);
    }
}
