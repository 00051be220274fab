/*
 * Declares two calls against the community base URL, returned as ApiCall wrappers: the hot reviews
 * for one book, paged by block and limit, and book recommendations for the contacts tied to a
 * token.
 */
package com.android.zhuishushenqi.httpcore.api.community;

import com.sollalix.zhuishushenqi.api.ApiService;
import com.sollalix.zhuishushenqi.model.BookGenderRecommend;
import com.sollalix.zhuishushenqi.model.community.BookBestReviewRoot;
import com.ixlefen.PathParam;
import com.ixlefen.QueryParam;
import com.ixlefen.ApiCall;
import com.ixlefen.GetApiPath;

public interface CommunityApis {
    /**
     * Read once when the interface is initialized, so later changes to the base URL are not seen
     * here.
     */
    public static final String HOST = ApiService.getCommunityBaseUrl();

    @GetApiPath("/forum/book/{id}/hot")
    ApiCall<BookBestReviewRoot> getBookBestReviews(@PathParam("id") String bookId, @QueryParam("block") String block, @QueryParam("limit") int limit);

    @GetApiPath("/community/books/contacts")
    ApiCall<BookGenderRecommend> contactsRecBook(@QueryParam("token") String token);
}
