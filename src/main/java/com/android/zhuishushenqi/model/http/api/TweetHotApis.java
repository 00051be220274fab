/*
 * Declares two community endpoints next to the ApiService.getApiHost() host: a paged hot feed and
 * a post count for one book, each returned as an RxJava Flowable.
 */
package com.android.zhuishushenqi.model.http.api;

import com.sollalix.zhuishushenqi.api.ApiService;
import com.sollalix.zhuishushenqi.model.PostCountRoot;
import com.sollalix.zhuishushenqi.model.feed.FeedListResult;
import com.ixlefen.GetApiPath;
import com.ixlefen.QueryParam;

import io.reactivex.Flowable;

public interface TweetHotApis {

    String HOST = ApiService.getApiHost();

    /**
     * start and limit are ints, so paging values must be computed by the caller rather than passed
     * as text.
     */
    @GetApiPath("/community/hots")
    Flowable<FeedListResult> getHotFeedList(@QueryParam(value = "token") String token,
            @QueryParam(value = "group") String group, @QueryParam(value = "start") int start,
            @QueryParam(value = "limit") int limit);

    @GetApiPath("/post/post-count-by-book")
    Flowable<PostCountRoot> getHotBookList(@QueryParam(value = "bookId") String bookId);
}
