/*
 * Declares the book-library endpoints as annotated method signatures. Each one maps an HTTP path
 * and its named path or query parameters onto a typed response. HOST supplies the base address
 * that the paths are joined to by the client that builds this interface. Methods return either an
 * RxJava Flowable or an ApiCall, and they share no state beyond HOST.
 */
package com.android.zhuishushenqi.httpcore.api.book;

import com.android.zhuishushenqi.module.booksshelf.scene.SceneBook;
import com.sollalix.zhuishushenqi.model.BookShelfTopRecommendBookResponse;
import com.sollalix.zhuishushenqi.model.ReaderRecommendBookResponse;
import com.sollalix.zhuishushenqi.model.bookshelf.BookShelfEmptyRecommendResponse;
import com.sollalix.zhuishushenqi.model.unreachbook.OptRecommendBook;
import com.sollalix.zhuishushenqi.model.unreachbook.UnReachableBookEnty;
import com.sollalix.zhuishushenqi.model.unreachbook.UnreachableBookInfo;
import com.ixlefen.ApiCall;
import com.ixlefen.ApiHosts;
import com.ixlefen.GetApiPath;
import com.ixlefen.PathParam;
import com.ixlefen.QueryParam;

import io.reactivex.Flowable;

public interface BookLibaryApis {

    /**
     * This is not a compile-time constant, so ApiHosts.getBookHost() runs once, when the interface
     * is first initialized. A later change in what that method returns is not seen here.
     */
    public static final String HOST = ApiHosts.getBookHost();

    @GetApiPath("/book-opt/info/{bookId}")
    Flowable<UnReachableBookEnty> getOptBookInfo(@PathParam("bookId") String bookId, @QueryParam("group") String group, @QueryParam("token") String token, @QueryParam("pl") String pl);

    @GetApiPath("/book-opt/recommend")
    Flowable<OptRecommendBook> getOptRecommendBook(@QueryParam("packageName") String packageName, @QueryParam("page") int page, @QueryParam("size") int size, @QueryParam("group") String group, @QueryParam("token") String token);

    @GetApiPath("/book-opt/search")
    Flowable<UnreachableBookInfo> searchOptBook(@QueryParam("title") String title, @QueryParam("group") String group, @QueryParam("token") String token, @QueryParam("pl") String pl, @QueryParam("packageName") String packageName);

    @GetApiPath("/book/bookshelf-recommendv2")
    Flowable<SceneBook> fetchSceneBook(@QueryParam("token") String token, @QueryParam("packageName") String packageName, @QueryParam("gender") String gender);

    @GetApiPath("/book/bookshelf-recommend")
    ApiCall<BookShelfEmptyRecommendResponse> getBookShelfRecommend(@QueryParam("packageName") String packageName, @QueryParam("cats") String cats, @QueryParam("gender") String gender, @QueryParam("group") String group, @QueryParam("token") String token);

    /**
     * Takes the same path family and the same first five query parameters as
     * getBookShelfRecommend, then adds userid, shieldAdIds, dflag, dfsign, rankApptype and the
     * boolean showPlaylet. Both methods return ApiCall rather than Flowable.
     */
    @GetApiPath("/book/bookshelf-top-recommend")
    ApiCall<BookShelfTopRecommendBookResponse> getBookShelfTopRecommend(@QueryParam("packageName") String packageName, @QueryParam("cats") String cats, @QueryParam("gender") String gender, @QueryParam("group") String group, @QueryParam("token") String token, @QueryParam("userid") String userId, @QueryParam("shieldAdIds") String shieldAdIds, @QueryParam("dflag") String dflag, @QueryParam("dfsign") String dfsign, @QueryParam("rankApptype") String rankAppType, @QueryParam("showPlaylet") boolean showPlaylet);

    /**
     * The path already holds a fixed query string with packageName and group values, so callers
     * cannot change them; only bookId and token vary per call.
     */
    @GetApiPath("/book/{bookId}/reader-recommend?packageName=com.sollalix.zhuishushenqi.adfree&group=minenoFree")
    ApiCall<ReaderRecommendBookResponse> getReaderRecommendBook(@PathParam("bookId") String bookId, @QueryParam("token") String token);
}
