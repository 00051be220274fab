package com.android.zhuishushenqi.module.homebookcity.viewholder;

import android.content.Context;
import android.view.View;

import com.android.zhuishushenqi.module.homebookcity.widget.BookCityNormalTitleLayout;
import com.ixlefen.MultiItemBean;

/**
 * Holds the title row above the personally recommended books.
 */
public class BookCityRecommendTitleViewHolder extends BookCityBaseViewHolder<MultiItemBean> {
    public BookCityNormalTitleLayout titleLayout;

    public BookCityRecommendTitleViewHolder(View view) {
        super(view);
    }

    @Override
    public void initViews(View view) {
        titleLayout = (BookCityNormalTitleLayout) view;
    }

    @Override
    public void bindData(Context context, MultiItemBean data) {
        titleLayout.setTitle(data.getTitle(), false, null);
    }
}
