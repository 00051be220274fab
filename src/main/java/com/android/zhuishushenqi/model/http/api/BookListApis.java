/*
 * Declares the book-list endpoints under /freebooklist/api: paged posted, collected, pending-audit
 * and draft lists; list and draft details; comment listing, praise and reporting; and publishing,
 * updating and drafting lists. Every paged call uses start and limit ints. The caller's own lists
 * are found by token, and another user's lists by a userId path segment. Each write sends a body
 * through ApiBody, and most also send a token; publish, comment and update also send a version
 * query key.
 */
package com.android.zhuishushenqi.model.http.api;

import com.sollalix.zhuishushenqi.model.BookList.AddBookListResult;
import com.sollalix.zhuishushenqi.model.BookList.BookListCommentBody;
import com.sollalix.zhuishushenqi.model.BookList.BookListCommentModel;
import com.sollalix.zhuishushenqi.model.BookList.BookListDetailBody;
import com.sollalix.zhuishushenqi.model.BookList.BookListDetailModel;
import com.sollalix.zhuishushenqi.model.BookList.BookListReportBody;
import com.sollalix.zhuishushenqi.model.BookList.BookListResultRoot;
import com.sollalix.zhuishushenqi.model.BookList.MyBooKListDataModel;
import com.ixlefen.ApiBody;
import com.ixlefen.PostApiConfig;
import com.ixlefen.GetApiPath;
import com.ixlefen.MethodLabel;
import com.ixlefen.PathParam;
import com.ixlefen.PutMethod;
import com.ixlefen.QueryParam;

import io.reactivex.Flowable;

public interface BookListApis {
  /**
   * Evaluated once at interface initialisation, so every call here uses the base URL from that
   * moment.
   */
  String HOST = PostApiConfig.getBaseUrl();
  
  /**
   * Another user's lists: userId fills the path and no token is sent.
   */
  @GetApiPath("/freebooklist/api/book-list/{userId}/posted-book-list")
  Flowable<MyBooKListDataModel> getOtherPublishBookList(@PathParam("userId") String userId, @QueryParam("start") int start, @QueryParam("limit") int limit);
  
  @GetApiPath("/freebooklist/api/book-list/{userId}/collected-book-list")
  Flowable<MyBooKListDataModel> getOtherCollectionBookList(@PathParam("userId") String userId, @QueryParam("start") int start, @QueryParam("limit") int limit);
  
  /**
   * The caller's own lists, identified by token rather than a path segment; the four token-based
   * list calls differ only in the last path word.
   */
  @GetApiPath("/freebooklist/api/book-list/posted-book-list")
  Flowable<MyBooKListDataModel> getPublishBookList(@QueryParam("token") String token, @QueryParam("start") int start, @QueryParam("limit") int limit);
  
  @GetApiPath("/freebooklist/api/book-list/collected-book-list")
  Flowable<MyBooKListDataModel> getCollectionBookList(@QueryParam("token") String token, @QueryParam("start") int start, @QueryParam("limit") int limit);
  
  @GetApiPath("/freebooklist/api/book-list/audit-book-list")
  Flowable<MyBooKListDataModel> getWaitCheckBookList(@QueryParam("token") String token, @QueryParam("start") int start, @QueryParam("limit") int limit);
  
  @GetApiPath("/freebooklist/api/book-list/draft-book-list")
  Flowable<MyBooKListDataModel> getDraftBookList(@QueryParam("token") String token, @QueryParam("start") int start, @QueryParam("limit") int limit);
  
  /**
   * Same path as upDateBookList, told apart from it only by the annotation.
   */
  @GetApiPath("/freebooklist/api/book-list/{bookListId}")
  Flowable<BookListDetailModel> getBookListDetail(@PathParam("bookListId") String bookListId, @QueryParam("token") String token);
  
  /**
   * Draft detail sits at the list path plus /draft.
   */
  @GetApiPath("/freebooklist/api/book-list/{bookListId}/draft")
  Flowable<BookListDetailModel> getDraftBookListDetail(@PathParam("bookListId") String bookListId, @QueryParam("token") String token);
  
  /**
   * Praise uses GetApiPath and carries the comment id as a query key, not a path segment.
   */
  @GetApiPath("/freebooklist/api/book-list-comment/praise")
  Flowable<BookListResultRoot> priseBookListComment(@QueryParam("token") String token, @QueryParam("commentId") String commentId);
  
  @GetApiPath("/freebooklist/api/book-list-comment/list")
  Flowable<BookListCommentModel> getBookListCommentList(@QueryParam("token") String token, @QueryParam("bookListId") String bookListId, @QueryParam("start") int start, @QueryParam("limit") int limit);
  
  @MethodLabel("/freebooklist/api/book-list")
  Flowable<AddBookListResult> publishBookList(@QueryParam("token") String token, @QueryParam("version") String version, @ApiBody BookListDetailBody route);
  
  @MethodLabel("/freebooklist/api/book-list-comment/add")
  Flowable<BookListResultRoot> postBookListComment(@QueryParam("token") String token, @QueryParam("version") String version, @ApiBody BookListCommentBody route);
  
  /**
   * Report carries commentId in the path and sends no token, unlike the other comment calls.
   */
  @MethodLabel("/freebooklist/api/book-list-comment/{commentId}/report")
  Flowable<BookListResultRoot> reportBookListComment(@PathParam("commentId") String commentId, @ApiBody BookListReportBody route);
  
  /**
   * bookListId fills the path, and token and version go as query keys beside the body.
   */
  @MethodLabel("/freebooklist/api/book-list/{bookListId}")
  Flowable<AddBookListResult> upDateBookList(@PathParam("bookListId") String bookListId, @QueryParam("token") String token, @QueryParam("version") String version, @ApiBody BookListDetailBody route);
  
  /**
   * Creates a draft without an id; later edits go through upDateDraft, which needs the draft's
   * bookListId in the path.
   */
  @MethodLabel("/freebooklist/api/book-list/draft")
  Flowable<AddBookListResult> saveDraft(@QueryParam("token") String token, @ApiBody BookListDetailBody route);
  
  /**
   * Marked PutMethod on the draft path and sends no version key, unlike upDateBookList.
   */
  @PutMethod("/freebooklist/api/book-list/{bookListId}/draft")
  Flowable<AddBookListResult> upDateDraft(@PathParam("bookListId") String bookListId, @QueryParam("token") String token, @ApiBody BookListDetailBody route);
}
