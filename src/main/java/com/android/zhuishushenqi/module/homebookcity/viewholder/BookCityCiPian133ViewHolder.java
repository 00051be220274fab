package com.android.zhuishushenqi.module.homebookcity.viewholder;

import android.view.View;

/**
 * Holds the book-city row of the cards of the 133 layout.
 */
public class BookCityCiPian133ViewHolder extends BookCityAdvListViewHolder {

    public BookCityCiPian133ViewHolder(View view) {
        super(view);
    }
}
