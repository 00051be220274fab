/*
 * Posts a comment on a book list or on a book to the server and passes the result back to the
 * attached view. Both methods send the current account token and apply the view-binding and
 * scheduler transformers. Each subscribes with a NormalSubscriber built on the same view. Success
 * goes to a result method of the view, and every error goes to showErrorMsg with code 2 and the
 * message.
 */
package com.ixlefen;

import com.android.zhuishushenqi.httpcore.api.message.MessageCommentApis;
import com.android.zhuishushenqi.model.http.response.NormalSubscriber;
import com.sollalix.zhuishushenqi.model.BookList.BookListCommentBody;
import com.sollalix.zhuishushenqi.model.BookList.BookListResultRoot;
import com.sollalix.zhuishushenqi.model.PostCommentResult;
import com.sollalix.zhuishushenqi.model.message.BookCommentBody;

public class CommentPresenter extends BaseViewPresenter<BookListCommentView> implements PresenterContract {
    /**
     * Taken once from the shared HttpManager instance, when the presenter is built.
     */
    public HttpManager httpManager = HttpManager.getInstance();

    public CommentPresenter() {
    }

    /**
     * Sends the book-list comment with the fixed version argument "v2".
     */
    public void postBookListComment2(BookListCommentBody body) {
        this.httpManager.getApi().postBookListComment(AccountManager.getToken(), "v2", body).compose(RxTransformers.bindView(this.view)).compose(RxTransformers.applySchedulers()).subscribe(new NormalSubscriber<BookListResultRoot>(this.view) {
            @Override
            public void onSuccess(BookListResultRoot rootData) {
                BookListCommentView ui = CommentPresenter.this.view;
                ui.onBookListCommentResult(rootData);
            }

            @Override
            public void onError(NormalSubscriber.ErrorType type, String msg) {
                BookListCommentView ui = CommentPresenter.this.view;
                ui.showErrorMsg(2, msg);
            }
        });
    }

    /**
     * Unlike the book-list call, this one passes the book id as its first argument and no version
     * string.
     */
    public void postComment2(String bookId, BookCommentBody body) {
        this.httpManager.getApi().postComment(bookId, AccountManager.getToken(), body).compose(RxTransformers.bindView(this.view)).compose(RxTransformers.applySchedulers()).subscribe(new NormalSubscriber<PostCommentResult>(this.view) {
            @Override
            public void onSuccess(PostCommentResult rootData) {
                BookListCommentView ui = CommentPresenter.this.view;
                ui.onPostCommentResult(rootData);
            }

            @Override
            public void onError(NormalSubscriber.ErrorType type, String msg) {
                BookListCommentView ui = CommentPresenter.this.view;
                ui.showErrorMsg(2, msg);
            }
        });
    }
}
