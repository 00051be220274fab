/*
 * Declares the book-city endpoints: group tabs and their bubbles, per-tab native pages, more books
 * under a node, search recommendations, banning a book and the user's favourite book ids. Each
 * method returns an RxJava Flowable of its response model. Each parameter carries the key named in
 * its QueryParam annotation, so the Java parameter name does not have to match the key, as with
 * supportRecommend sent as recommend. Most methods repeat the same core keys, such as pl, sex,
 * packageName, userid and versionCode.
 */
package com.android.zhuishushenqi.model.http.api;

import com.sollalix.zhuishushenqi.api.ApiService;
import com.sollalix.zhuishushenqi.model.SearchBookRecommend;
import com.sollalix.zhuishushenqi.model.homebookcity.BookCityAllPagesBean;
import com.sollalix.zhuishushenqi.model.homebookcity.BookCityNativeInfoModel;
import com.sollalix.zhuishushenqi.model.homebookcity.BookCityTabBubbleBean;
import com.sollalix.zhuishushenqi.model.homebookcity.CurrentUserRecommendBook;
import com.sollalix.zhuishushenqi.model.homebookcity.ban.BanBookRequestBean;
import com.sollalix.zhuishushenqi.model.homebookcity.ban.BanBookResponseBean;
import com.sollalix.zhuishushenqi.model.homebookcity.nativepage.BookCityNativePageBean;
import com.ixlefen.ApiBody;
import com.ixlefen.GetApiPath;
import com.ixlefen.MethodLabel;
import com.ixlefen.QueryParam;

import io.reactivex.Flowable;

public interface BookCityApis {

    /**
     * HOST is an interface constant, so ApiService.getCachedDeviceId() runs once at interface
     * initialisation, and later changes to that value are not seen here.
     */
    String HOST = ApiService.getCachedDeviceId();


    /**
     * Takes the same eight leading keys as getBookCityTabBubbles, in the same order, plus three
     * boolean flags sent as recommend, sceneRecommend and showPlaylet; a key added to one method
     * is not added to the other.
     */
    @GetApiPath("/category/group-tabs")
    Flowable<BookCityAllPagesBean> getBookCityAllPages(
            @QueryParam("groupid") String groupid,
            @QueryParam("pl") String pl,
            @QueryParam("sex") String sex,
            @QueryParam("packageName") String packageName,
            @QueryParam("isNewUser") String isNewUser,
            @QueryParam("time") long time,
            @QueryParam("userid") String userid,
            @QueryParam("versionCode") long versionCode,
            @QueryParam("recommend") boolean supportRecommend,
            @QueryParam("sceneRecommend") boolean supportSceneRecommend,
            @QueryParam("showPlaylet") boolean showPlaylet
    );
    /**
     * 书城tab的气泡
     */
    @GetApiPath("/category/group-tabs-bubble")
    Flowable<BookCityTabBubbleBean> getBookCityTabBubbles(
            @QueryParam("groupid") String id,
            @QueryParam("pl") String pl,
            @QueryParam("sex") String sex,
            @QueryParam("packageName") String packageName,
            @QueryParam("isNewUser") String isNewUser,
            @QueryParam("time") long time,
            @QueryParam("userid") String userid,
            @QueryParam("versionCode") long versionCode);

    /**
     * 获取每个tab页的所有内容
     */
    @GetApiPath("/category/native-page")
    Flowable<BookCityNativePageBean> getNativePageData(
            @QueryParam("node") String node,
            @QueryParam("pl") String pl,
            @QueryParam("sex") String sex,
            @QueryParam("cv") String cv,
            @QueryParam("groupid") String groupid,
            @QueryParam("bookid") String bookid,
            @QueryParam("packageName") String packageName,
            @QueryParam("token") String token,
            @QueryParam("ishome") boolean isHome,
            @QueryParam("page") int page,
            @QueryParam("userid") String userid,
            @QueryParam("city") String city,
            @QueryParam("time") long time,
            @QueryParam("versionCode") long versionCode,
            @QueryParam("recommend") boolean supportRecommend
    );

    /**
     * Here page, size and ishome are Strings, whereas getNativePageData takes page as an int and
     * ishome as a boolean, so callers convert the values before calling.
     */
    @GetApiPath("/category/native-info")
    Flowable<BookCityNativeInfoModel> getBookCityNoteMoreBook(
            @QueryParam("node") String node,
            @QueryParam("page") String page,
            @QueryParam("size") String size,
            @QueryParam("cv") String cv,
            @QueryParam("groupid") String groupid,
            @QueryParam("bookid") String bookid,
            @QueryParam("type") String type,
            @QueryParam("packageName") String packageName,
            @QueryParam("token") String token,
            @QueryParam("ishome") String ishome,
            @QueryParam("userid") String userid,
            @QueryParam("versionCode") long versionCode,
            @QueryParam("recommend") boolean supportRecommend);

    /**
     * 两个搜索查询到的结果 都给其发现书籍
     */
    @GetApiPath("/books/search-recommend")
    Flowable<SearchBookRecommend> getSearchBookRecommend(
            @QueryParam("userid") String userId,
            @QueryParam("token") String token,
            @QueryParam("packageName") String packageName);

    /**
     * Marked with MethodLabel rather than GetApiPath; the user id goes as a query key spelled
     * userId, and the BanBookRequestBean goes through ApiBody.
     */
    @MethodLabel("/user/ban-book")
    Flowable<BanBookResponseBean> postBanBook(@QueryParam("userId") String userId, @ApiBody BanBookRequestBean requestBody);


    /**
     * Sends the user id under the key userid, unlike postBanBook's userId, with token, type and
     * packageName alongside it.
     */
    @GetApiPath("/category/favoritebook")
    Flowable<CurrentUserRecommendBook> getUserFavoritebookIds(@QueryParam("userid") String userId,
                                                              @QueryParam("token") String token,
                                                              @QueryParam("type") String type,
                                                              @QueryParam("packageName") String packageName);
}
