package com.android.zhuishushenqi.module.homebookcity.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.zhuishushenqi.module.homebookcity.view.BookCityItemThreeTableView;
import com.ixlefen.BookCityManualRankModel;

/**
 * Holds a ranking list of the book city, shown by its title and leading books.
 */
public class BookCityManualRankViewHolder extends BookCityBaseViewHolder<BookCityManualRankModel> {
    public BookCityItemThreeTableView rankView;

    public BookCityManualRankViewHolder(View view) {
        super(view);
    }

    @Override
    public void initViews(View view) {
        rankView = new BookCityItemThreeTableView(view.getContext());
        ((ViewGroup) view).addView(rankView);
    }

    @Override
    public void bindData(Context context, BookCityManualRankModel data) {
        rankView.setBelongFragment(getFragment());
        rankView.bind(data);
    }

    @Override
    public void onDetached() {
        super.onDetached();
        rankView.recycle();
    }
}
