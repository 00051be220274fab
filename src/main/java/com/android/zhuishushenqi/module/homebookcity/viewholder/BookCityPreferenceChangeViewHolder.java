package com.android.zhuishushenqi.module.homebookcity.viewholder;

import android.view.View;

/**
 * Holds the book-city row of the reading-preference switch.
 */
public class BookCityPreferenceChangeViewHolder extends BookCityAdvListViewHolder {

    public BookCityPreferenceChangeViewHolder(View view) {
        super(view);
    }
}
