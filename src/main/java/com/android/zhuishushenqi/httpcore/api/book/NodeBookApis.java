/*
 * Declares two book endpoints, a detail lookup by book and a first-chapter content fetch. Their
 * host is read once from DistributeBookRelativeHostManager when the interface is first
 * initialized.
 */
package com.android.zhuishushenqi.httpcore.api.book;

import com.sollalix.zhuishushenqi.api.DistributeBookRelativeHostManager;
import com.sollalix.zhuishushenqi.model.ChapterRoot;
import com.sollalix.zhuishushenqi.model.homebookcity.BookShowDetailResult;
import com.ixlefen.GetApiPath;
import com.ixlefen.HeaderParam;
import com.ixlefen.PathParam;
import com.ixlefen.QueryParam;

import io.reactivex.Flowable;

public interface NodeBookApis {

    public static final String HOST = DistributeBookRelativeHostManager.getHost();

    @GetApiPath("/book/show/detail")
    Flowable<BookShowDetailResult> getBookShowDetail(@QueryParam("book") String book);

    /**
     * thirdToken is bound with HeaderParam under the name third-token, apart from the token query
     * parameter. useNewCat is a primitive boolean, so it cannot be null.
     */
    @GetApiPath("/book/crypto/chapterContent/{bookId}")
    Flowable<ChapterRoot> getBookFirstChapterContent(@HeaderParam("third-token") String thirdToken, @PathParam("bookId") String bookId, @QueryParam("token") String token, @QueryParam("useNewCat") boolean useNewCat, @QueryParam("packageName") String packageName);
}
