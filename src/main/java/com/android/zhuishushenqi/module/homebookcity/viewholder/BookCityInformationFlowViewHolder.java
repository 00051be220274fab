package com.android.zhuishushenqi.module.homebookcity.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.zhuishushenqi.module.homebookcity.view.BookCityPersonalSingleBookView;
import com.ixlefen.BookItem;

/**
 * Holds one book of the book city's information flow.
 */
public class BookCityInformationFlowViewHolder extends BookCityBaseViewHolder<BookItem> {
    public BookCityPersonalSingleBookView bookView;

    public BookCityInformationFlowViewHolder(View view) {
        super(view);
    }

    @Override
    public void initViews(View view) {
        bookView = new BookCityPersonalSingleBookView(view.getContext());
        ((ViewGroup) view).addView(bookView);
    }

    @Override
    public void bindData(Context context, BookItem data) {
        bookView.setBelongFragment(getFragment());
        bookView.bind(data);
    }

    @Override
    public void onDetached() {
        super.onDetached();
        bookView.recycle();
    }
}
