package com.ixlefen;

import android.app.Activity;

import com.android.zhuishushenqi.model.db.dbhelper.BookReadRecordHelper;
import com.android.zhuishushenqi.model.db.dbmodel.BookReadRecord;
import com.sollalix.zhuishushenqi.model.BookInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks a book for a book help answer: lists the books on the shelf and, once one is picked,
 * loads its info and hands it to the answer page, which closes this page.
 */
public class AddBookPresenter extends BaseViewPresenter<ReadRecordView> implements PresenterContract {

    public void loadReadRecords(Activity activity) {
        if (mView == null) {
            return;
        }
        List<BookReadRecord> records = BookReadRecordHelper.getInstance().getAllWithTopNoFeed();
        if (records == null || records.isEmpty()) {
            mView.showEmptyState();
        } else {
            mView.showReadRecords(new ArrayList<>(records));
        }
    }

    public void fetchBookInfo(String bookId) {
        BookApi.requestBookInfo(bookId, new DataCallback<BookInfo>() {
            @Override
            public void onGetDataSuccess(BookInfo bookInfo) {
                if (bookInfo == null) {
                    return;
                }
                EventBus.getStore().post(new BookInfoHolder(bookInfo));
                if (mView != null) {
                    mView.showLoading();
                }
            }
        });
    }
}
