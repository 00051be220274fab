package com.ixlefen;

import com.android.zhuishushenqi.model.db.dbhelper.BookReadRecordHelper;

/** Loads the books on the shelf for the add-to-book-list page. */
public class AddBookOnShelfPresenter extends BaseViewPresenter<AddBookOnShelfView> implements PresenterContract {

    public void loadBooks() {
        if (mView != null) {
            mView.onReadRecordsLoaded(BookReadRecordHelper.getInstance().getAllWithTopNoFeed());
        }
    }
}
