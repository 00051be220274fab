/*
 * Loads a book list's detail for the edit screen and sends the edited body back through one of
 * four server calls. loadBookListDetail picks the draft or the published endpoint by the params'
 * jump-from code and hands the model, or null, to the view. saveBookList picks publish, update,
 * save-draft or update-draft from two checks: isFlagged and whether the id is empty. Each request
 * is composed with the view-bound scheduler transformer and answered through a NormalSubscriber
 * that drives the view; the publish and update paths also report a post event.
 */
package com.ixlefen;

import com.android.zhuishushenqi.model.http.BookListRetrofitHelper;
import com.android.zhuishushenqi.model.http.response.NormalSubscriber;
import com.sollalix.zhuishushenqi.model.BookList.AddBookListResult;
import com.sollalix.zhuishushenqi.model.BookList.BookListDetailBody;
import com.sollalix.zhuishushenqi.model.BookList.BookListDetailModel;
import com.talvavan.analysis.sensors.post.SensorsPostEvent;

public class BookListEditPresenter extends BaseViewPresenter<BookListDetailView> implements PresenterContract {
    /**
     * Every request goes through this field, and nothing in this class assigns it, so it must be
     * set before any load or save.
     */
    public BookListRetrofitHelper bookListApi;

    public BookListEditPresenter() {
    }

    /**
     * Only codes 1 (draft) and 2 (published) send a request; any other code shows null at once.
     */
    public void loadBookListDetail(BookListIntentParams params) {
        switch (params.getJumpFrom()) {
            // 草稿
            case 1:
                // A failed draft request also gives the view null, so showBookListDetail must
                // treat null as "no detail".
                bookListApi.getDraftBookListDetail(params.bookListId)
                        .compose(RxTransformers.applySchedulers(mView)).subscribe(new NormalSubscriber<BookListDetailModel>(mView) {
                    @Override
                    public void onSuccess(BookListDetailModel bookListDetailModel) {
                        mView.showBookListDetail(bookListDetailModel);
                    }

                    @Override
                    public void onError(ErrorType error, String msg) {
                        mView.showBookListDetail(null);
                    }
                });
                break;
            case 2:
                // Same handling as the draft branch, but against the published-list endpoint.
                bookListApi.getBookListDetail(params.bookListId)
                        .compose(RxTransformers.applySchedulers(mView)).subscribe(new NormalSubscriber<BookListDetailModel>(mView) {
                    @Override
                    public void onSuccess(BookListDetailModel bookListDetailModel) {
                        mView.showBookListDetail(bookListDetailModel);
                    }

                    @Override
                    public void onError(ErrorType error, String msg) {
                        mView.showBookListDetail(null);
                    }
                });
                break;
            default:
                mView.showBookListDetail(null);
                break;
        }
    }

    /**
     * 有数据就保存
     *
     * @param params 书单参数
     * @param object 保存的数据
     */
    public void saveBookList(BookListIntentParams params, Object object) {
        // A null object, or one of another type, returns here with no request and no view
        // callback, so the caller gets no feedback.
        BookListDetailBody bookListDetailBody = null;
        if (object != null && (object instanceof BookListDetailBody)) {
            bookListDetailBody = (BookListDetailBody) object;
        }
        if (bookListDetailBody == null) {
            return;
        }

        // Example: flagged params with an empty id publish a new list, and with an id they update
        // it; unflagged params take the same two routes for drafts.
        if (params.isFlagged()) {
            if (params.isBookListIdEmpty()) {
                publishBookList(bookListDetailBody);
            } else {
                updateBookList(params, bookListDetailBody);
            }
        } else {
            if (params.isBookListIdEmpty()) {
                saveDraftBookList(bookListDetailBody);
            } else {
                updateDraftBookList(params, bookListDetailBody);
            }
        }
    }

    public final void publishBookList(BookListDetailBody bookListDetailBody) {
        bookListApi.publishBookList(bookListDetailBody)
                .compose(RxTransformers.applySchedulers(mView))
                .subscribe(new NormalSubscriber<AddBookListResult>(mView) {
                    @Override
                    public void onSuccess(AddBookListResult result) {
                        // A null result ends with no view call and no report.
                        if (result != null) {
                            if (result.isOk()) {
                                mView.showError();
                                ToastUtil.showShortToast(result.getMsg());
                            } else {
                                mView.showErrorMsg(result.getMsg());
                            }
                            //  埋点
                            SensorsPostEvent.reportPostEvent("书单", result.data, result.isOk(), result.msg, result.code);
                        }
                    }

                    @Override
                    public void onError(ErrorType error, String msg) {
                        // A failed request shows the subscriber's message and reports a failed
                        // event with an empty id.
                        mView.showErrorMsg(msg);
                        //  埋点
                        SensorsPostEvent.reportPostEvent("书单", "", false, "网络异常", msg);
                    }
                });
    }

    /**
     * Same result handling as publishBookList, but no event is reported.
     */
    public final void saveDraftBookList(BookListDetailBody bookListDetailBody) {
        bookListApi.saveDraft(bookListDetailBody).compose(RxTransformers.applySchedulers(mView))
                .subscribe(new NormalSubscriber<AddBookListResult>(mView) {
                    @Override
                    public void onSuccess(AddBookListResult result) {
                        if (result != null) {
                            if (result.isOk()) {
                                mView.showError();
                                ToastUtil.showShortToast(result.getMsg());
                            } else {
                                mView.showErrorMsg(result.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onError(ErrorType error, String msg) {
                        mView.showErrorMsg(msg);
                    }
                });
    }

    /**
     * params is captured by the callbacks, so the reported id is the same one the request was sent
     * for.
     */
    public final void updateBookList(BookListIntentParams params, BookListDetailBody bookListDetailBody) {
        bookListApi.upDateBookList(params.bookListId, bookListDetailBody)
                .compose(RxTransformers.applySchedulers(mView))
                .subscribe(new NormalSubscriber<AddBookListResult>(mView) {
                    @Override
                    public void onSuccess(AddBookListResult result) {
                        if (result != null) {
                            if (result.isOk()) {
                                mView.showError();
                                ToastUtil.showShortToast(result.getMsg());
                            } else {
                                mView.showErrorMsg(result.getMsg());
                            }
                            //  埋点
                            SensorsPostEvent.reportPostEvent("书单", params.bookListId, result.isOk(), result.msg, result.code);
                        }
                    }

                    @Override
                    public void onError(ErrorType error, String msg) {
                        mView.showErrorMsg(msg);
                        //  埋点
                        SensorsPostEvent.reportPostEvent("书单", params.bookListId, false, "网络异常", msg);
                    }
                });
    }

    /**
     * Mirrors saveDraftBookList, but is keyed by params.bookListId; no event is reported.
     */
    public final void updateDraftBookList(BookListIntentParams params, BookListDetailBody bookListDetailBody) {
        bookListApi.upDateDraft(params.bookListId, bookListDetailBody)
                .compose(RxTransformers.applySchedulers(mView))
                .subscribe(new NormalSubscriber<AddBookListResult>(mView) {
                    @Override
                    public void onSuccess(AddBookListResult result) {
                        if (result != null) {
                            if (result.isOk()) {
                                mView.showError();
                                ToastUtil.showShortToast(result.getMsg());
                            } else {
                                mView.showErrorMsg(result.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onError(ErrorType error, String msg) {
                        mView.showErrorMsg(msg);
                    }
                });
    }

}
