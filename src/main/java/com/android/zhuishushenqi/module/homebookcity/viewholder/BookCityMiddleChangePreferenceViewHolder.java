package com.android.zhuishushenqi.module.homebookcity.viewholder;

import android.view.View;

/**
 * Holds the book-city row of the entry to change one's reading preference.
 */
public class BookCityMiddleChangePreferenceViewHolder extends BookCityAdvListViewHolder {

    public BookCityMiddleChangePreferenceViewHolder(View view) {
        super(view);
    }
}
