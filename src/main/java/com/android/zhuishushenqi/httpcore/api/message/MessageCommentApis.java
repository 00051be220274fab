/*
 * Declares two comment posts on the API host, one on a post and one on a book list; each sends
 * token as a query parameter and the comment object as the ApiBody.
 */
package com.android.zhuishushenqi.httpcore.api.message;

import com.sollalix.zhuishushenqi.api.ApiService;
import com.sollalix.zhuishushenqi.model.BookList.BookListCommentBody;
import com.sollalix.zhuishushenqi.model.BookList.BookListResultRoot;
import com.sollalix.zhuishushenqi.model.PostCommentResult;
import com.sollalix.zhuishushenqi.model.message.BookCommentBody;
import com.ixlefen.MethodLabel;
import com.ixlefen.PathParam;
import com.ixlefen.QueryParam;
import com.ixlefen.ApiBody;

import io.reactivex.Flowable;

public interface MessageCommentApis {
    public static final String HOST = ApiService.getApiHost();

    @MethodLabel("/post/{postid}/comment")
    Flowable<PostCommentResult> postComment(@PathParam("postid") String postId, @QueryParam("token") String token, @ApiBody BookCommentBody request);

    /**
     * The book-list call also sends a version query parameter and returns BookListResultRoot
     * rather than PostCommentResult.
     */
    @MethodLabel("/api/book-list-comment/add")
    Flowable<BookListResultRoot> postBookListComment(@QueryParam("token") String token, @QueryParam("version") String version,
                                                     @ApiBody BookListCommentBody bookListCommentBody);
}
