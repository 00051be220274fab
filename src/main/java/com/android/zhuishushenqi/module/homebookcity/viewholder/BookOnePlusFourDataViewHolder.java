package com.android.zhuishushenqi.module.homebookcity.viewholder;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.android.zhuishushenqi.module.homebookcity.activity.BookCityMoreBookActivity;
import com.android.zhuishushenqi.module.homebookcity.view.BookCityItemOnePlusFourDataView;
import com.ixlefen.BookCityManualRankModel;
import com.ixlefen.OnBookItemClickListener;
import com.ixlefen.OnBookItemMoreClickListener;
import com.sollalix.zhuishushenqi.ui.bookinfo.activity.NewBookInfoActivity;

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
        view.setOnBookItemClickListener(new OnBookItemClickListener() {
            @Override
            public void onItemClick(String bookId, int position) {
                context.startActivity(NewBookInfoActivity.createIntent(context, bookId));
            }
        });
        view.setOnBookItemMoreClickListener(new OnBookItemMoreClickListener() {
            @Override
            public void onMoreClick() {
                Intent intent = new Intent(context, BookCityMoreBookActivity.class);
                intent.putExtra("extra_more_book_note_id", data.id);
                intent.putExtra("extra_tab_title", getFragment().getTabTitle());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public void onDetached() {
        super.onDetached();
        view.recycle();
    }
}
