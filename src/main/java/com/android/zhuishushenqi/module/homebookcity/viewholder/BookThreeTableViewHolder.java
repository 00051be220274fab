package com.android.zhuishushenqi.module.homebookcity.viewholder;

import android.content.Context;
import android.view.View;

import com.android.zhuishushenqi.module.homebookcity.view.BookCityItemThreeTableView;
import com.ixlefen.BookCityManualRankModel;

/**
 * Holds the book-city row of a three-column book table.
 */
public class BookThreeTableViewHolder extends BookCityBaseViewHolder<BookCityManualRankModel> {
    public BookCityItemThreeTableView view;

    public BookThreeTableViewHolder(View view) {
        super(view);
    }

    @Override
    public void initViews(View view) {
        this.view = (BookCityItemThreeTableView) view;
    }

    @Override
    public void bindData(final Context context, final BookCityManualRankModel data) {
        view.setBelongFragment(getFragment());
        view.bind(data);
        view.setOnBookItemClickListener(bookOpener(context));
        view.setOnBookItemMoreClickListener(moreOpener(context, data.id));
    }

    @Override
    public void onDetached() {
        super.onDetached();
        view.recycle();
    }
}
