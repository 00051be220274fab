package com.android.zhuishushenqi.module.homebookcity.viewholder;

import android.content.Context;
import android.view.View;

import com.android.zhuishushenqi.module.homebookcity.view.BookCityFourBooksView;
import com.ixlefen.BookCityManualRankModel;

/**
 * Holds the book-city row of four book covers in a row.
 */
public class BookFourCoverViewHolder extends BookCityBaseViewHolder<BookCityManualRankModel> {
    public BookCityFourBooksView view;

    public BookFourCoverViewHolder(View view) {
        super(view);
    }

    @Override
    public void initViews(View view) {
        this.view = (BookCityFourBooksView) view;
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
