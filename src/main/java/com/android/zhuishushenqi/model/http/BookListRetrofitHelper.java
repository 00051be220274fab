/*
 * Wraps the BookListApis endpoints for book lists. It covers listing your own and other users'
 * collected, published, pending and draft lists; saving, updating and publishing; details and
 * comments; and reporting. Methods that touch the current user's data add the inherited getToken()
 * value, while the Other variants and reportBookList send only the ids given. Each method returns
 * the API Flowable wrapped in transformFull, and nothing is stored between calls.
 */
package com.android.zhuishushenqi.model.http;

import com.android.zhuishushenqi.model.http.api.BookListApis;
import com.sollalix.zhuishushenqi.model.BookList.AddBookListResult;
import com.sollalix.zhuishushenqi.model.BookList.BookListCommentBody;
import com.sollalix.zhuishushenqi.model.BookList.BookListCommentModel;
import com.sollalix.zhuishushenqi.model.BookList.BookListDetailBody;
import com.sollalix.zhuishushenqi.model.BookList.BookListDetailModel;
import com.sollalix.zhuishushenqi.model.BookList.BookListReportBody;
import com.sollalix.zhuishushenqi.model.BookList.BookListResultRoot;
import com.sollalix.zhuishushenqi.model.BookList.MyBooKListDataModel;
import com.ixlefen.BaseHttpApi;

import io.reactivex.Flowable;

public class BookListRetrofitHelper extends BaseHttpApi<BookListApis> {
    @Override
    public String getRequestHost() {
        return BookListApis.HOST;
    }

    /**
     * page and pageSize are passed through as given; no range check is made here.
     */
    public Flowable<MyBooKListDataModel> getCollectionBookList(
            int page, int pageSize) {
        return transformFull(mApi.getCollectionBookList(getToken(), page, pageSize));
    }

    /**
     * No token is attached: another user's collections are requested by uid alone.
     */
    public Flowable<MyBooKListDataModel> getOtherCollectionBookList(
            String uid, int page, int pageSize) {
        return transformFull(mApi.getOtherCollectionBookList(uid, page, pageSize));
    }

    public Flowable<MyBooKListDataModel> getPublishBookList(
            int page, int pageSize) {
        return transformFull(mApi.getPublishBookList(getToken(), page, pageSize));
    }

    public Flowable<MyBooKListDataModel> getOtherPublishBookList(
            String uid, int page, int pageSize) {
        return transformFull(mApi.getOtherPublishBookList(uid, page, pageSize));
    }

    public Flowable<MyBooKListDataModel> getWaitCheckBookList(
            int page, int pageSize) {
        return transformFull(mApi.getWaitCheckBookList(getToken(), page, pageSize));
    }


    public Flowable<MyBooKListDataModel> getDraftBookList(
            int page, int pageSize) {
        return transformFull(mApi.getDraftBookList(getToken(), page, pageSize));
    }


    /**
     * saveDraft creates a draft without an id, while upDateDraft sends the existing draft id
     * first; both send the token with the body.
     */
    public Flowable<AddBookListResult> saveDraft(BookListDetailBody body) {
        return transformFull(mApi.saveDraft(getToken(), body));
    }

    public Flowable<AddBookListResult> upDateDraft(String id, BookListDetailBody body) {
        return transformFull(mApi.upDateDraft(id, getToken(), body));
    }

    /**
     * Publishing and updating a published list send the fixed version string v2 with the body,
     * which the draft calls do not.
     */
    public Flowable<AddBookListResult> publishBookList(BookListDetailBody body) {
        return transformFull(mApi.publishBookList(getToken(), "v2", body));
    }

    public Flowable<AddBookListResult> upDateBookList(String id, BookListDetailBody body) {
        return transformFull(mApi.upDateBookList(id, getToken(), "v2", body));
    }

    public Flowable<BookListDetailModel> getDraftBookListDetail(String id) {
        return transformFull(mApi.getDraftBookListDetail(id, getToken()));
    }

    public Flowable<BookListDetailModel> getBookListDetail(String id) {
        return transformFull(mApi.getBookListDetail(id, getToken()));
    }

    /**
     * Here the token comes first and the list id second, the reverse of the order in
     * getBookListDetail.
     */
    public Flowable<BookListCommentModel> getBookListCommentList(String id, int page, int pageSize) {
        return transformFull(mApi.getBookListCommentList(getToken(), id, page, pageSize));
    }

    public Flowable<BookListResultRoot> postBookListComment(BookListCommentBody body) {
        return transformFull(mApi.postBookListComment(getToken(), "v2", body));
    }

    public Flowable<BookListResultRoot> priseBookListComment(String id) {
        return transformFull(mApi.priseBookListComment(getToken(),id));
    }

    /**
     * Forwards to the API's reportBookListComment method with the list id and body only, without a
     * token.
     */
    public Flowable<BookListResultRoot> reportBookList(String id, BookListReportBody body) {
        return transformFull(mApi.reportBookListComment(id, body));
    }
}
