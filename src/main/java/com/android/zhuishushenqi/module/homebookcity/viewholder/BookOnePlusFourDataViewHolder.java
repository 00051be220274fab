package com.android.zhuishushenqi.module.homebookcity.viewholder;

import android.content.Context;
import android.view.View;

import com.android.zhuishushenqi.module.homebookcity.view.BookCityItemOnePlusFourDataView;
import com.ixlefen.BookCityManualRankModel;

/**
 * Holds the book-city row of one large book and four small ones, with their data line.
 */
public class BookOnePlusFourDataViewHolder extends BookCityBaseViewHolder<BookCityManualRankModel> {
    public BookCityItemOnePlusFourDataView view;

    public BookOnePlusFourDataViewHolder(View view) {
        super(view);
    }

    @Override
    public void initViews(View view) {
        this.view = (BookCityItemOnePlusFourDataView) view;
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
