package com.ixlefen;

import com.android.zhuishushenqi.model.db.dbhelper.BookReadRecordHelper;
import com.android.zhuishushenqi.model.http.ReaderEndPageRetrofitHelper;
import com.android.zhuishushenqi.model.http.response.NormalSubscriber;
import com.sollalix.zhuishushenqi.model.BookInfo;
import com.sollalix.zhuishushenqi.model.BookSummary;
import com.sollalix.zhuishushenqi.model.RelateBookRoot;

import java.util.List;

/**
 * Presenter of the more-related-books page: the related books of a book (view states 0 empty,
 * 1 content, 2 error, 3 loading), and a book's details for the action on its row.
 */
public class ReaderEndPage extends BaseViewPresenter<MoreRelatedView> implements PresenterContract {

    public ReaderEndPageRetrofitHelper readerEndPageHelper;
    public BookReadRecordHelper bookReadRecordHelper;

    public void loadRelatedBooks(String bookId) {
        view.setViewState(3);
        BookInfoConfigManager.getRelatedBooks(bookId, "pagetail", new ResponseCallback<RelateBookRoot>() {
            @Override
            public void onSuccess(RelateBookRoot result) {
                if (view == null) {
                    return;
                }
                List<BookSummary> books = result != null && result.isOk() ? result.getBooks() : null;
                if (CollectionUtils.isEmpty(books)) {
                    view.setViewState(0);
                } else {
                    view.showBooks(books);
                    view.setViewState(1);
                }
            }

            @Override
            public void onFailure(ApiError error) {
                if (view != null) {
                    view.setViewState(2);
                }
            }
        });
    }

    /** The details go to onBookAction with the row's position; a failure redraws the row. */
    public void loadBookInfo(String bookId, final int position) {
        readerEndPageHelper.getBookInfo(bookId, String.valueOf(System.currentTimeMillis()))
                .compose(RxTransformers.ioMain()).compose(RxTransformers.bindView(view))
                .subscribe(new NormalSubscriber<BookInfo>(view) {
                    @Override
                    public void onSuccess(BookInfo bookInfo) {
                        view.onBookAction(bookInfo, position);
                    }

                    @Override
                    public void onError(ErrorType errorType, String errorMsg) {
                        view.showToast("加入书架失败，请检查网络或稍后重试！");
                        view.onItemUpdated(position);
                    }
                });
    }
}
