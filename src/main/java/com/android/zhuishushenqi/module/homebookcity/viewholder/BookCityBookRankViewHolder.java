/*
 * Shows a ranking card built from an AdvItem by passing the fragment and the item to the card
 * view. This holder sets no click action and does no detach cleanup.
 */
package com.android.zhuishushenqi.module.homebookcity.viewholder;

import android.content.Context;
import android.view.View;

import com.android.zhuishushenqi.module.homebookcity.view.BookCityBookRankView;
import com.ixlefen.AdvItem;

public class BookCityBookRankViewHolder extends BookCityBaseViewHolder<AdvItem> {

    public BookCityBookRankView bookRankView;

    public BookCityBookRankViewHolder(View view) {
        super(view);
    }

    @Override
    public void initViews(View view) {
        // The item view itself must be a BookCityBookRankView.
        bookRankView = (BookCityBookRankView) view;
    }

    @Override
    public void bindData(Context context, AdvItem data) {
        bookRankView.setBelongFragment(getFragment());
        bookRankView.bind(data);
    }

}
