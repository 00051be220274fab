/*
 * Declares shelf-related endpoints: syncing the remote shelf and feed lists, book update checks,
 * sign state, ads and popups, new-user gifts, VIP info, bought chapter keys and gender
 * recommendations. Shelf and feed follow one pattern: a PutMethod with form fields to add, and a
 * DeleteMethod with the same keys as query parameters to remove. Each call returns a Flowable of
 * its model, and getBookAidInfo reuses BookAidApis' path but goes to this interface's HOST.
 */
package com.android.zhuishushenqi.model.http.api;

import com.sollalix.zhuishushenqi.api.ApiService;
import com.sollalix.zhuishushenqi.model.AdsResult;
import com.sollalix.zhuishushenqi.model.BookGenderRecommend;
import com.sollalix.zhuishushenqi.model.BookRecordNew;
import com.sollalix.zhuishushenqi.model.BookUpdate;
import com.sollalix.zhuishushenqi.model.ChapterKeysRoot;
import com.sollalix.zhuishushenqi.model.NewUserRewardStatus;
import com.sollalix.zhuishushenqi.model.NewUserSendVourBean;
import com.sollalix.zhuishushenqi.model.OkRoot;
import com.sollalix.zhuishushenqi.model.RemoteBookShelf;
import com.sollalix.zhuishushenqi.model.ShelfMsgRoot;
import com.sollalix.zhuishushenqi.model.SignEntrty;
import com.sollalix.zhuishushenqi.model.SyncUploadResult;
import com.sollalix.zhuishushenqi.model.UserSignStateModel;
import com.sollalix.zhuishushenqi.model.UserVipInfo;
import com.ixlefen.DeleteMethod;
import com.ixlefen.FormField;
import com.ixlefen.FormUrlEncoded;
import com.ixlefen.GetApiPath;
import com.ixlefen.HeaderParam;
import com.ixlefen.MethodLabel;
import com.ixlefen.PutMethod;
import com.ixlefen.QueryParam;

import io.reactivex.Flowable;

import java.util.List;

public interface BookShelfApis {

    /**
     * Read from ApiService.getApiHost() once, at interface initialisation.
     */
    String HOST = ApiService.getApiHost();

    /**
     * Marked MethodLabel with FormUrlEncoded, so books and token travel as form fields, not query
     * keys.
     */
    @MethodLabel("/v3/user/bookshelf/diff")
    @FormUrlEncoded
    Flowable<RemoteBookShelf> getBookShelfDiff(
            @FormField("books") String books,
            @FormField("token") String token);

    /**
     * Two overloads share this path; this one sends appName, and the one below omits the key, so
     * the overload called decides whether appName is sent.
     */
    @GetApiPath("/v3/user/bookshelf")
    Flowable<BookRecordNew> getV3BookShelf(
            @QueryParam("token") String token,
            @QueryParam("appName") String appName,
            @QueryParam("isVideoVersion") boolean isVideoVersion
    );

    @GetApiPath("/v3/user/bookshelf")
    Flowable<BookRecordNew> getV3BookShelf(
            @QueryParam("token") String token,
            @QueryParam("isVideoVersion") boolean isVideoVersion
    );

    /**
     * Adding sends token and books as form fields, while deleteFromShelf on the same path sends
     * them as query keys; both return SyncUploadResult.
     */
    @PutMethod("/v3/user/bookshelf")
    @FormUrlEncoded
    Flowable<SyncUploadResult> addToShelf(
            @FormField("token") String token,
            @FormField("books") String books);

    @DeleteMethod("/v3/user/bookshelf")
    Flowable<SyncUploadResult> deleteFromShelf(
            @QueryParam("token") String token,
            @QueryParam("books") String books);

    @GetApiPath("/user/sign")
    Flowable<UserSignStateModel> getSignEntrtyFree(
            @QueryParam("token") String token);

    /**
     * Form-encoded with a single id field and no token; the response is read as a bare List of
     * BookUpdate.
     */
    @MethodLabel("/book/updated")
    @FormUrlEncoded
    Flowable<List<BookUpdate>> getBookUpdates(@FormField("id") String id);

    @GetApiPath("/v2/activity/popup")
    Flowable<AdsResult> getActivityPopupTask(
            @QueryParam("platform") String platform,
            @QueryParam("token") String token);

    /**
     * Mirrors the shelf add and delete pair at /v3/user/feedingBooks, with the same form-field and
     * query-key split.
     */
    @PutMethod("/v3/user/feedingBooks")
    @FormUrlEncoded
    Flowable<SyncUploadResult> addToFeed(
            @FormField("token") String token,
            @FormField("books") String books);

    @DeleteMethod("/v3/user/feedingBooks")
    Flowable<SyncUploadResult> deleteFromFeed(
            @QueryParam("token") String token,
            @QueryParam("books") String books);

    /**
     * Carries no token, only platform, position and version.
     */
    @GetApiPath("/advert")
    Flowable<AdsResult> getMultiAds(
            @QueryParam("platform") String platform,
            @QueryParam("position") String position,
            @QueryParam("version") String version);

    @GetApiPath("/user/newUserSecondGift/status")
    Flowable<NewUserRewardStatus> getNewUserRewardStatus(
            @QueryParam("token") String token);

    @GetApiPath("/user/account/vip")
    Flowable<UserVipInfo> getVipInfo(
            @QueryParam("token") String token);

    @GetApiPath("/user/newUserSecondGift")
    Flowable<NewUserSendVourBean> getNewUserSendVour(
            @QueryParam("token") String token,
            @QueryParam("propKey") String propKey);

    @GetApiPath("/user/newUserOpenDeviceId")
    Flowable<OkRoot> getNewUserWalfare(@QueryParam("token") String token);

    @GetApiPath("/notification/shelfMessage")
    Flowable<ShelfMsgRoot> getShelfMsg(
            @QueryParam("platform") String platform,
            @QueryParam("promoterId") String promoterId
    );

    @GetApiPath("/user/v2/judgeSignIn")
    Flowable<SignEntrty> getSignEntrty(@QueryParam("token") String token);

    /**
     * Takes two separate credentials: token goes in the third-token header and userToken goes as
     * the token query key, so swapping the arguments swaps where each value lands.
     */
    @GetApiPath("/purchase/crypto/v2/book/chapters/bought")
    Flowable<ChapterKeysRoot> getBoughtChapterKeys(
            @HeaderParam("third-token") String token,
            @QueryParam("bookId") String bookId,
            @QueryParam("token") String userToken
    );

    /**
     * 获取荐书联权益界面数据
     */
    @GetApiPath("/bookAid/info")
    Flowable<Object> getBookAidInfo();

    /**
     * 按性别获取推荐书籍
     */
    @GetApiPath("/book/recommend")
    Flowable<BookGenderRecommend> getGenderRecommend(@QueryParam("gender")String gender, @QueryParam("packageName")String packageName);
}
