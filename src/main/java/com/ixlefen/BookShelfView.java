package com.ixlefen;

/** A shelf page that shows a recommended book while the shelf is empty. */
public interface BookShelfView extends BaseView {
    void setEmptyRecommendData(RecommendBookInfo book);
}
