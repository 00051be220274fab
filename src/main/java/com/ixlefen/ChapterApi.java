package com.ixlefen;

import android.net.Uri;

import com.sollalix.zhuishushenqi.httputils.HttpRequestBody;
import com.sollalix.zhuishushenqi.httputils.HttpRequestMethod;
import com.sollalix.zhuishushenqi.model.AdvertBuyKeyBean;
import com.sollalix.zhuishushenqi.model.BatchPayResponse;
import com.sollalix.zhuishushenqi.model.BookInfo;
import com.sollalix.zhuishushenqi.model.ChapterKeysRoot;
import com.sollalix.zhuishushenqi.model.ChapterRoot;
import com.sollalix.zhuishushenqi.model.MysteryBookList;
import com.sollalix.zhuishushenqi.model.PayBalance;
import com.sollalix.zhuishushenqi.model.PostCountRoot;
import com.sollalix.zhuishushenqi.model.PurchaseChapterResult;
import com.sollalix.zhuishushenqi.model.Toc;
import com.sollalix.zhuishushenqi.shortvideo.data.VideoEpisodes;
import com.talvavan.analysis.sensors.model.base.BookInfoDecorator;

import java.util.HashMap;
import java.util.Map;

/**
 * The reader's requests for tables of contents, chapter texts, chapter keys and purchases, sent
 * through HttpClient; each answer reaches its ResponseCallback. bookInfoDecorator is the book the
 * reader has open, for the pay screens.
 */
public class ChapterApi {
    private static final ChapterApi INSTANCE = new ChapterApi();

    public BookInfoDecorator bookInfoDecorator;

    public static ChapterApi getInstance() {
        return INSTANCE;
    }

    private static String encode(String value) {
        return Uri.encode(value == null ? "" : value);
    }

    private void get(String url, Class<?> type, HttpRequestBody.HttpUiThread thread, RequestCallback<?> callback) {
        HttpClient.getInstance().execute2(new HttpRequestBody.Builder().method(HttpRequestMethod.GET).url(url)
                .responseClass(type).uiThread(thread).callback(callback).build());
    }

    private void post(String url, Map<String, String> form, Class<?> type, RequestCallback<?> callback) {
        HttpClient.getInstance().send(HttpRequestMethod.POST, url, form, type, callback);
    }

    private static Map<String, String> form(String... pairs) {
        Map<String, String> form = new HashMap<>();
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            form.put(pairs[i], pairs[i + 1] == null ? "" : pairs[i + 1]);
        }
        return form;
    }

    /** urlEx is the encoded chapter link, baseUrl the chapter host of its table. */
    public void getChapterContent(String baseUrl, String urlEx, HttpRequestBody.HttpUiThread thread,
                                  ResponseCallback<ChapterRoot> callback) {
        get(baseUrl + "/chapter/" + urlEx, ChapterRoot.class, thread, callback);
    }

    public void getVideo(String baseUrl, String urlEx, HttpRequestBody.HttpUiThread thread,
                         ResponseCallback<VideoEpisodes> callback) {
        get(baseUrl + "/video/" + urlEx, VideoEpisodes.class, thread, callback);
    }

    /** A batch (listening or video) book's table goes by its book id, any other by its table id. */
    public void getToc(String bookId, String tocId, boolean bookAllResource, boolean userAllResource, boolean batch,
                       HttpRequestBody.HttpUiThread thread, ResponseCallback<Toc> callback) {
        String url = ApiHosts.getBookHost() + (batch ? "/btoc/" + encode(bookId) : "/atoc/" + encode(tocId))
                + "?view=chapters&platform=android";
        if (bookAllResource) {
            url += "&bookAllResource=true";
        }
        if (userAllResource) {
            url += "&userAllResource=true";
        }
        get(url, Toc.class, thread, callback);
    }

    /** The summaries of a book's tables, as the raw JSON list; published books list theirs under ctoc. */
    public void getTocSummary(String bookId, boolean published, boolean serial, ResponseCallback<String> callback) {
        get(ApiHosts.getBookHost() + (published ? "/ctoc" : "/atoc") + "?view=summary&platform=android&book="
                + encode(bookId), String.class, HttpRequestBody.HttpUiThread.MAINTHREAD, callback);
    }

    public void getBookInfo(String bookId, ResponseCallback<BookInfo> callback) {
        get(ApiHosts.getBookHost() + "/book/crypto/" + encode(bookId), BookInfo.class,
                HttpRequestBody.HttpUiThread.MAINTHREAD, callback);
    }

    public void getPostCount(String bookId, ResponseCallback<PostCountRoot> callback) {
        get(ApiHosts.getBookHost() + "/post/post-count-by-book?bookId=" + encode(bookId), PostCountRoot.class,
                HttpRequestBody.HttpUiThread.MAINTHREAD, callback);
    }

    public void getMysteryBooks(ResponseCallback<MysteryBookList> callback) {
        get(ApiHosts.getBookHost() + "/book/mystery-box", MysteryBookList.class,
                HttpRequestBody.HttpUiThread.MAINTHREAD, callback);
    }

    public void getUserAccount(String token, ResponseCallback<PayBalance> callback) {
        get(ApiHosts.getBookHost() + "/user/account?token=" + encode(token), PayBalance.class,
                HttpRequestBody.HttpUiThread.MAINTHREAD, callback);
    }

    /** The keys of the chapters the user has bought (all of them for a monthly member). */
    public void getBoughtChapters(String bookId, String token, boolean monthly, ResponseCallback<ChapterKeysRoot> callback) {
        get(ApiHosts.getPurchaseHost() + "/purchase/crypto/v2/book/chapters/bought?bookId=" + encode(bookId)
                + "&token=" + encode(token) + (monthly ? "&monthly=true" : ""), ChapterKeysRoot.class,
                HttpRequestBody.HttpUiThread.MAINTHREAD, callback);
    }

    public void buyChapter(String token, String bookId, int order, int count, ResponseCallback<PurchaseChapterResult> callback) {
        post(ApiHosts.getPurchaseHost() + "/purchase/crypto/chapterBuy", form("token", token, "bookId", bookId,
                "startSeqId", String.valueOf(order), "chapterNum", String.valueOf(count)), PurchaseChapterResult.class, callback);
    }

    public void batchBuyChapters(String token, String bookId, String cp, String startSeqId, String option, int count,
                                 ResponseCallback<BatchPayResponse> callback) {
        post(ApiHosts.getPurchaseHost() + "/purchase/crypto/v2/batchBuy", form("token", token, "bookId", bookId,
                "cp", cp, "startSeqId", startSeqId, "option", option, "chapterNum", String.valueOf(count),
                "platform", "android"), BatchPayResponse.class, callback);
    }

    /** Buys the whole book with times paid by the user's token. */
    public void batchBuy(String thirdToken, String bookId, String cp, String token, String times,
                         ResponseCallback<BatchPayResponse> callback) {
        Map<String, String> form = form("token", token, "bookId", bookId, "cp", cp, "times", times,
                "wholeBuy", "true", "platform", "android");
        HttpClient.getInstance().sendWithHeaders(HttpRequestMethod.POST, ApiHosts.getPurchaseHost()
                + "/purchase/crypto/v2/batchBuy", form, BatchPayResponse.class, callback, form("third-token", thirdToken));
    }

    /** Unlocks count chapters from startSeqId for free. */
    public void batchBuy(String bookId, int cp, int startSeqId, int count, ResponseCallback<BatchPayResponse> callback) {
        buyFree(bookId, cp, startSeqId, count, callback);
    }

    public void buyFree(String bookId, int cp, int startSeqId, int count, ResponseCallback<BatchPayResponse> callback) {
        post(ApiHosts.getPurchaseHost() + "/purchase/crypto/freeBuy", form("token", AccountManager.getToken(),
                "bookId", bookId, "cp", String.valueOf(cp), "startSeqId", String.valueOf(startSeqId),
                "chapterNum", String.valueOf(count)), BatchPayResponse.class, callback);
    }

    /** The key of a chapter unlocked by method ("ad", "video" ...), adId naming the ad watched. */
    public void getChapterKey(String method, String bookId, int order, String adId, String token,
                              ResponseCallback<AdvertBuyKeyBean> callback) {
        post(ApiHosts.getPurchaseHost() + "/purchase/crypto/chapterKey", form("method", method, "bookId", bookId,
                "order", String.valueOf(order), "adId", adId, "token", token), AdvertBuyKeyBean.class, callback);
    }

    /** Keys for the chapters of leftOrders unlocked by an ad of adType. */
    public void buyAdvert(String adType, String bookId, int order, String leftOrders, String token,
                          ResponseCallback<AdvertBuyKeyBean> callback) {
        post(ApiHosts.getPurchaseHost() + "/purchase/crypto/advertBuy", form("adType", adType, "bookId", bookId,
                "order", String.valueOf(order), "leftOrders", leftOrders, "token", token), AdvertBuyKeyBean.class, callback);
    }

    public void reportChapterError(Map<String, String> params, String bookId, ResponseCallback<String> callback) {
        post(ApiHosts.getBookHost() + "/book/" + encode(bookId) + "/chapter-error", params, String.class, callback);
    }

    /** Uploads the reading records (a JSON list) of a book; the answer is not waited for. */
    public void uploadReadRecords(String token, String records, String bookId) {
        post(ApiHosts.getBookHost() + "/v3/user/readRecord", form("token", token, "records", records, "bookId", bookId),
                String.class, new ResponseCallback<String>() {
                    @Override
                    public void onSuccess(String answer) {
                    }

                    @Override
                    public void onFailure(ApiError error) {
                    }
                });
    }
}
