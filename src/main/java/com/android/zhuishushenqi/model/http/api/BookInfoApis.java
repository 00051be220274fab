/*
 * Declares one book-detail endpoint on the host from DistributeBookRelativeHostManager.getHost(),
 * read once at interface initialisation.
 */
package com.android.zhuishushenqi.model.http.api;

import com.sollalix.zhuishushenqi.api.DistributeBookRelativeHostManager;
import com.sollalix.zhuishushenqi.model.BookInfo;
import com.ixlefen.GetApiPath;
import com.ixlefen.HeaderParam;
import com.ixlefen.PathParam;
import com.ixlefen.QueryParam;

import io.reactivex.Flowable;

public interface BookInfoApis {

    String HOST = DistributeBookRelativeHostManager.getHost();

    /**
     * bookid fills the {bookid} path segment, hostAndToken goes in the third-token header, token
     * goes as a query key, and nneedGenderAndMajor is sent as useNewCat.
     */
    @GetApiPath("/book/crypto/{bookid}")
    Flowable<BookInfo> getBookInfo(
            @HeaderParam("third-token") String hostAndToken,
            @PathParam("bookid") String bookid,
            @QueryParam("t") String t,
            @QueryParam("token") String token,
            @QueryParam("useNewCat") boolean nneedGenderAndMajor,
            @QueryParam("packageName") String packageName);
}
