package com.ixlefen;

import com.android.zhuishushenqi.module.booksshelf.view.BookShelfVipEntranceData;

import java.util.List;

/** The shelf page as its presenter drives it. */
public interface RecommendCallback extends BookShelfView {
    /** The shelf's items were loaded. */
    void onLoadFinished(List<BookShelfItem> items);

    /** The shelf is empty. */
    void loadBookshelfData(boolean withLoading);

    /** A sync with the server started; the flags say whether to show the spinner. */
    void onSyncStateChanged(boolean account, boolean recent);

    void showLoading(boolean withLoading);

    void showVipEntrance(BookShelfVipEntranceData vipEntranceData);
}
