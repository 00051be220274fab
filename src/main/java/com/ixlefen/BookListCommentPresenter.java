package com.ixlefen;

import com.android.zhuishushenqi.model.http.BookListRetrofitHelper;
import com.android.zhuishushenqi.model.http.response.NormalSubscriber;
import com.sollalix.zhuishushenqi.model.BookList.BookListCommentBody;
import com.sollalix.zhuishushenqi.model.BookList.BookListCommentModel;
import com.sollalix.zhuishushenqi.model.BookList.BookListReportBody;
import com.sollalix.zhuishushenqi.model.BookList.BookListResultRoot;

/**
 * Loads, posts, likes and reports a book list's comments. A failed first page reports error type
 * 0, a failed further page type 1, a failed post type 2 (the view's showErrorMsg codes).
 */
public class BookListCommentPresenter extends BaseViewPresenter<BookListCommentView> implements PresenterContract {
    public BookListRetrofitHelper retrofitHelper;

    public void loadComments(String bookListId, int start, int limit, final boolean loadMore) {
        retrofitHelper.getBookListCommentList(bookListId, start, limit).compose(RxTransformers.applySchedulers(mView))
                .subscribe(new NormalSubscriber<BookListCommentModel>(mView) {
                    @Override
                    public void onSuccess(BookListCommentModel model) {
                        if (mView != null) {
                            mView.showComments(model);
                        }
                    }

                    @Override
                    public void onError(ErrorType type, String msg) {
                        if (mView != null) {
                            mView.showErrorMsg(loadMore ? 1 : 0, msg);
                        }
                    }
                });
    }

    public void postComment(BookListCommentBody body) {
        retrofitHelper.postBookListComment(body).compose(RxTransformers.applySchedulers(mView))
                .subscribe(new NormalSubscriber<BookListResultRoot>(mView) {
                    @Override
                    public void onSuccess(BookListResultRoot result) {
                        if (mView != null) {
                            mView.showBookList(result);
                        }
                    }

                    @Override
                    public void onError(ErrorType type, String msg) {
                        if (mView != null) {
                            mView.showErrorMsg(2, msg);
                        }
                    }
                });
    }

    /** The like is sent without telling the screen. */
    public void likeComment(String commentId) {
        retrofitHelper.priseBookListComment(commentId).compose(RxTransformers.applySchedulers(mView))
                .subscribe(new NormalSubscriber<BookListResultRoot>(mView) {
                    @Override
                    public void onSuccess(BookListResultRoot result) {
                    }
                });
    }

    /** The screen has already thanked the user, so the answer is not shown. */
    public void reportComment(String commentId, BookListReportBody body) {
        retrofitHelper.reportBookList(commentId, body).compose(RxTransformers.applySchedulers(mView))
                .subscribe(new NormalSubscriber<BookListResultRoot>(mView) {
                    @Override
                    public void onSuccess(BookListResultRoot result) {
                    }
                });
    }
}
