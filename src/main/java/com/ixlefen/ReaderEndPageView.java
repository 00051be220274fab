package com.ixlefen;

import com.sollalix.zhuishushenqi.model.BookInfo;

/** The reader's end page as ReaderEndPagePresenter drives it. */
public interface ReaderEndPageView extends BaseView {

    void onBookInfoLoaded(BookInfo bookInfo);

    void setBookCommented2(boolean commented);

    void setDiscussionCount(int count);
}
