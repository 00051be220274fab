/*
 * Declares the reader end-page endpoints as annotated methods: book info, free-time-limit
 * recommendations, status and purchase, book discussions, short-review re-edit info and banner
 * ads. Each method returns an RxJava Flowable of its model type. The {…} placeholders in the paths
 * line up with the PathParam names, and the other arguments are tagged as query, form or header
 * values. All of them sit beside the HOST value that is read once from ApiService.getApiHost().
 */
package com.android.zhuishushenqi.model.http.api;

import com.sollalix.zhuishushenqi.api.ApiService;
import com.sollalix.zhuishushenqi.model.BookInfo;
import com.sollalix.zhuishushenqi.model.MenuAd;
import com.sollalix.zhuishushenqi.model.ReEditShortComment;
import com.sollalix.zhuishushenqi.model.Topic;
import com.sollalix.zhuishushenqi.model.endpage.FreeLimitBuyModel;
import com.sollalix.zhuishushenqi.model.endpage.FreeLimitRecommendModel;
import com.sollalix.zhuishushenqi.model.endpage.FreeLimitStatusModel;
import com.ixlefen.MethodLabel;
import com.ixlefen.PathParam;
import com.ixlefen.QueryParam;
import com.ixlefen.FormField;
import com.ixlefen.FormUrlEncoded;
import com.ixlefen.GetApiPath;
import com.ixlefen.HeaderParam;

import io.reactivex.Flowable;

import java.util.List;

public interface ReaderEndPageApis {

    /**
     * Interface fields are implicitly static final, so ApiService.getApiHost() runs once, when this
     * interface is first initialized. Later changes to its result are not seen here.
     */
    String HOST = ApiService.getApiHost();

    /**
     * The {bookid} placeholder and the PathParam name must match exactly, so renaming one without
     * the other breaks the pairing.
     */
    @GetApiPath(value = "/book/{bookid}")
    Flowable<BookInfo> getBookInfo(@PathParam("bookid") String bookId, @QueryParam("t") String t);

    /**
     * All four arguments are strings, including free, so callers pass flag values as text.
     */
    @GetApiPath(value = "/book/{book}/free-time-limit-recommend")
    Flowable<FreeLimitRecommendModel> getFreeLimitRecommend(@PathParam("book") String book,
            @QueryParam("position") String position, @QueryParam("packageName") String packageName,
            @QueryParam("free") String free);

    /**
     * bookId, platform and token go through FormField here, and the device id goes in the
     * x-device-id header.
     */
    @MethodLabel("/purchase/timelimit/freeBuy")
    @FormUrlEncoded
    Flowable<FreeLimitBuyModel> purchaseFreeLimitBook(@HeaderParam("x-device-id") String deviceId,
            @FormField("bookId") String bookId, @FormField("platform") String platform,
            @FormField("token") String token);

    @GetApiPath(value = "/post/by-book")
    Flowable<Topic> getBookDiscussion(@QueryParam("book") String bookId,
            @QueryParam("sort") String sortType, @QueryParam("type") String type,
            @QueryParam("start") String start, @QueryParam("limit") String limit);

    @GetApiPath(value = "/post/short-review/re-edit-info")
    Flowable<ReEditShortComment> getEditShortComment(@QueryParam("book") String bookId,
            @QueryParam("token") String token);

    @GetApiPath(value = "/recommend-app/android/piority")
    Flowable<List<MenuAd>> getBannerAdsList();

    /**
     * Here platform and token are query values rather than form fields, and t is a long, unlike
     * the string query values used elsewhere in this interface; the x-device-id header matches the
     * one sent by purchaseFreeLimitBook.
     */
    @GetApiPath("/activity/free-time-limit-status")
    Flowable<FreeLimitStatusModel> getFreeLimitStatus(@HeaderParam("x-device-id") String deviceId,
            @QueryParam("platform") String platform, @QueryParam("token") String token,
            @QueryParam("t") long timeTamp);
}
