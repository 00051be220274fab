package com.android.zhuishushenqi.module.homebookcity.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.zhuishushenqi.module.homebookcity.view.newuserpushbook.BookCityNewUserPushBookView;
import com.ixlefen.BookCityManualRankModel;

/**
 * Holds the books pushed to a new user, paged one by one.
 */
public class BookCityNewUserItemViewHolder extends BookCityBaseViewHolder<BookCityManualRankModel> {
    public BookCityNewUserPushBookView pushBookView;

    public BookCityNewUserItemViewHolder(View view) {
        super(view);
    }

    @Override
    public void initViews(View view) {
        pushBookView = new BookCityNewUserPushBookView(view.getContext());
        ((ViewGroup) view).addView(pushBookView);
    }

    @Override
    public void bindData(Context context, BookCityManualRankModel data) {
        pushBookView.setBelongFragment(getFragment());
        pushBookView.setData(data.getBooks());
    }
}
