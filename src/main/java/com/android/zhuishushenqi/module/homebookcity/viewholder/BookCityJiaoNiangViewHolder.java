package com.android.zhuishushenqi.module.homebookcity.viewholder;

import android.view.View;

/**
 * Holds the book-city row of the mascot's entries.
 */
public class BookCityJiaoNiangViewHolder extends BookCityAdvListViewHolder {

    public BookCityJiaoNiangViewHolder(View view) {
        super(view);
    }
}
