package com.ixlefen;

import com.android.zhuishushenqi.httpcore.api.book.NodeBookApis;
import com.android.zhuishushenqi.httpcore.api.community.CriticUserApis;
import com.android.zhuishushenqi.model.http.SearchRetrofitHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sollalix.zhuishushenqi.model.BookInfo;
import com.sollalix.zhuishushenqi.model.BookPostCountResponseBean;
import com.sollalix.zhuishushenqi.model.BookRankResponseBean;
import com.sollalix.zhuishushenqi.model.ChapterRoot;
import com.sollalix.zhuishushenqi.model.starcircle.BookEditorCommentsResult;
import com.sollalix.zhuishushenqi.model.UserUnusualOptBean;
import com.sollalix.zhuishushenqi.model.PurchaseBookPriceInfo;
import com.sollalix.zhuishushenqi.model.SearchResultRoot;
import com.sollalix.zhuishushenqi.model.TocSummary;
import com.sollalix.zhuishushenqi.httputils.HttpRequestBody;
import com.sollalix.zhuishushenqi.httputils.HttpRequestMethod;
import com.sollalix.zhuishushenqi.model.starcircle.BookEditorCommentsResult;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Response;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.sollalix.zhuishushenqi.httputils.HttpRequestBody.HttpUiThread.MAINTHREAD;

/**
 * The book requests the screens make, answered on the main thread through DataCallback's
 * onGetDataSuccess and onGetDataFail. The requests themselves are BookInfoConfigManager's and the
 * search helper's.
 */
public class BookApi {

    private static <T> ResponseCallback<T> answer(final DataCallback<T> callback) {
        return new ResponseCallback<T>() {
            @Override
            public void onSuccess(T result) {
                callback.onGetDataSuccess(result);
            }

            @Override
            public void onFailure(ApiError error) {
                callback.onGetDataFail(error);
            }
        };
    }

    public static void getBookInfo(String bookId, DataCallback<BookInfo> callback) {
        BookInfoConfigManager.getInstance().getBookInfo(bookId, MAINTHREAD, answer(callback));
    }

    public static void requestBookInfo(String bookId, DataCallback<BookInfo> callback) {
        getBookInfo(bookId, callback);
    }

    public static void loadBookInfo(String bookId, DataCallback<BookInfo> callback) {
        getBookInfo(bookId, callback);
    }

    public static void fetchBookInfo(String bookId, DataCallback<BookInfo> callback) {
        getBookInfo(bookId, callback);
    }

    public static void getBookPrice(String bookId, DataCallback<PurchaseBookPriceInfo> callback) {
        BookInfoConfigManager.getInstance().getBookPrice(bookId, MAINTHREAD, answer(callback));
    }

    public static void loadPriceInfo(String bookId, DataCallback<PurchaseBookPriceInfo> callback) {
        getBookPrice(bookId, callback);
    }

    /**
     * The editors' comments on a book, from the star-circle host (CriticUserApis' path). The book
     * page shows only the first, so one is asked for.
     */
    public static void loadEditorComments(String bookId, DataCallback<BookEditorCommentsResult> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("book", bookId);
        params.put("n", "1");
        HttpClient.getInstance().execute2(new HttpRequestBody.Builder()
                .setUrl(HostConfig.getStarCircleHost() + "/api/book/editorComments")
                .setResponseClass(BookEditorCommentsResult.class)
                .setUiThread(MAINTHREAD)
                .setMethod(HttpRequestMethod.GET)
                .setCallback(answer(callback))
                .setParams(params)
                .build());
    }

    public static void loadRanking(String bookId, DataCallback<BookRankResponseBean> callback) {
        BookInfoConfigManager.getInstance().getBookRank(bookId, answer(callback));
    }

    /** Reports an unusual action on a book page (e.g. a screenshot); the answer is not needed. */
    public static void reportAction(String bookId, String option, String position) {
        BookInfoConfigManager.getInstance().reportUnusualOption(bookId, option, position, new ResponseCallback<UserUnusualOptBean>() {
            @Override
            public void onSuccess(UserUnusualOptBean result) {
            }

            @Override
            public void onFailure(ApiError error) {
            }
        });
    }

    public static void getBookPostCount(String bookId, String timeRange, DataCallback<BookPostCountResponseBean> callback) {
        BookInfoConfigManager.getInstance().getBookPostCount(bookId, timeRange, answer(callback));
    }

    /** The book's table of contents sources, read from the summary list the chapter request answers. */
    public static void fetchTocSummaries(String bookId, boolean isCity, boolean isAdULivecontrol,
                                         final DataCallback<List<TocSummary>> callback) {
        BookInfoConfigManager.getInstance().getChapterList(bookId, MAINTHREAD, isCity, isAdULivecontrol,
                new ResponseCallback<String>() {
                    @Override
                    public void onSuccess(String json) {
                        List<TocSummary> summaries;
                        try {
                            summaries = new Gson().fromJson(json, new TypeToken<List<TocSummary>>() {
                            }.getType());
                        } catch (RuntimeException e) {
                            callback.onGetDataFail(new ApiError("10002", "json syntax error"));
                            return;
                        }
                        callback.onGetDataSuccess(summaries);
                    }

                    @Override
                    public void onFailure(ApiError error) {
                        callback.onGetDataFail(error);
                    }
                });
    }

    /** The author's other books, by an exact author search. */
    public static void loadAuthorBooks(String author, final DataCallback<SearchResultRoot> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("author", author);
        params.put("start", "0");
        params.put("packageName", "com.sollalix.zhuishushenqi.newadfree2");
        new SearchRetrofitHelper().getSearchAuthorBooks(params).subscribe(
                callback::onGetDataSuccess,
                throwable -> callback.onGetDataFail(new ApiError("10001", throwable.getMessage())));
    }

    /** The book's first chapter, for the preview on the book page. */
    public static void loadFirstChapter(String bookId, final DataCallback<ChapterRoot> callback) {
        NodeBookClient.getInstance().getApi()
                .getBookFirstChapterContent(ThirdTokenHelper.getThirdToken(), bookId, AccountManager.getToken(),
                        true, "com.sollalix.zhuishushenqi.newadfree2")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onGetDataSuccess,
                        throwable -> callback.onGetDataFail(new ApiError("10001", throwable.getMessage())));
    }

    public static boolean isBanned(BookInfo bookInfo) {
        return bookInfo != null && bookInfo.isBanned();
    }

    /** A banned book cannot be collected. */
    public static boolean isCollectDisabled(BookInfo bookInfo) {
        return isBanned(bookInfo);
    }
}
