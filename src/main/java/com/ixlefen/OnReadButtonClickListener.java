package com.ixlefen;

import android.view.View;

import com.sollalix.zhuishushenqi.model.homebookcity.itembean.BookCityBookBean;

/** Told when a book row's read button is tapped. */
public interface OnReadButtonClickListener {

    void onReadButtonClick(View view, BookCityBookBean book, int position);
}
