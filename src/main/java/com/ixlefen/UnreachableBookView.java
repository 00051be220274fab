package com.ixlefen;

import com.sollalix.zhuishushenqi.model.unreachbook.OptRecommendBook;
import com.sollalix.zhuishushenqi.model.unreachbook.UnreachableBookDetail;

/** The page of a book the app cannot offer, as its presenter drives it. */
public interface UnreachableBookView extends BaseView {
    void showBookInfo(UnreachableBookDetail.UnreachableBookInfoBean detail);

    void onLoadError(String msg);

    void onRecommendLoaded(OptRecommendBook.OptRecommendBookBean[] data);
}
