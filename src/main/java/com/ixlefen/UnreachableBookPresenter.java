/*
 * Loads a book's details and recommendations through the BookLibraryClient API and passes the
 * results to the attached view. Both requests are bound to the view's lifecycle and run through
 * the shared schedulers. loadUnreachableBook decrypts the response data with AesUtil, parses it
 * from JSON and shows it, and reports "failed" when the response is not ok or parses to null.
 * loadRecommendBook forwards only a non-empty book list and calls the view on no other outcome.
 */
package com.ixlefen;

import android.text.TextUtils;

import com.android.zhuishushenqi.httpcore.api.book.BookLibaryApis;
import com.android.zhuishushenqi.model.http.response.NormalSubscriber;
import com.google.gson.Gson;
import com.sollalix.zhuishushenqi.model.unreachbook.OptRecommendBook;
import com.sollalix.zhuishushenqi.model.unreachbook.UnReachableBookEnty;
import com.sollalix.zhuishushenqi.model.unreachbook.UnreachableBookDetail;

public class UnreachableBookPresenter extends BaseViewPresenter<UnreachableBookView> implements PresenterContract {

    public void loadUnreachableBook(String bookId) {

        // A null or empty id returns at once, with no request and no view callback.
        if (TextUtils.isEmpty(bookId)) {
            return;
        }
        BookLibraryClient.getInstance().getApi()
                .getOptBookInfo(bookId, "mineno", AccountManager.getToken(), "android")
                .compose(RxTransformers.bindLifecycle(mView))
                .compose(RxTransformers.applySchedulers())
                .safeSubscribe(new NormalSubscriber<UnReachableBookEnty>() {

                    @Override
                    public void onSuccess(UnReachableBookEnty detail) {
                        // A null response or one that is not ok is reported as "failed"; the
                        // server message is not passed on.
                        if (detail != null && detail.isOk()) {
                            String data = detail.getData();
                            String decryptBase64 = AesUtil.decryptBase64(data);
                            // Gson returns null for a null or empty string, so an empty decrypted
                            // payload is also reported as "failed".
                            UnreachableBookDetail.UnreachableBookInfoBean fromJson = new Gson().fromJson(decryptBase64, UnreachableBookDetail.UnreachableBookInfoBean.class);
                            if (fromJson != null) {
                                mView.showBookInfo(fromJson);
                            } else {
                                mView.onLoadError("failed");
                            }
                        } else {
                            mView.onLoadError("failed");
                        }
                    }

                    @Override
                    public void onError(ErrorType errorType, String errorMsg) {
                        // Network and server errors pass the subscriber's message through
                        // unchanged.
                        mView.onLoadError(errorMsg);
                    }
                });
    }

    public void loadRecommendBook(String bookId) {
        BookLibraryClient.getInstance().getApi()
                .getOptRecommendBook("com.sollalix.zhuishushenqi.adfree", 1, 1,
                        "mineno", AccountManager.getToken())
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.bindLifecycle(mView))
                .safeSubscribe(new NormalSubscriber<OptRecommendBook>() {

                    @Override
                    public void onSuccess(OptRecommendBook recommendBooks) {
                        if (recommendBooks != null && recommendBooks.isOk()) {
                            // An ok response with a null or empty book list is dropped without any
                            // view call.
                            if (!CollectionHelper.isEmpty(recommendBooks.getBook())) {
                                Logger4.logDebug("getRecommendBook", recommendBooks.toString());
                                mView.onRecommendLoaded(recommendBooks.getBook());
                            }
                        }
                    }

                    @Override
                    public void onError(ErrorType errorType, String errorMsg) {

                    }
                });
    }

}
