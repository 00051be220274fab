/*
 * Fetches the hot feed list and the hot book list from TweetHotApis.HOST. It forwards tag, sort
 * and the int start and take, or the size String, to mApi and returns the Flowable that
 * transformFull makes.
 */
package com.android.zhuishushenqi.model.http;

import com.android.zhuishushenqi.model.http.api.TweetHotApis;
import com.sollalix.zhuishushenqi.model.PostCountRoot;
import com.sollalix.zhuishushenqi.model.feed.FeedListResult;
import com.ixlefen.BaseHttpApi;

import io.reactivex.Flowable;

public class TweetHotRetrofitHelper extends BaseHttpApi<TweetHotApis> {
    public Flowable<FeedListResult> getHotFeedList(String tag, String sort, int start, int take) {
        return transformFull(mApi.getHotFeedList(tag, sort, start, take));
    }

    public Flowable<PostCountRoot> getHotBookList(String size) {
        return transformFull(mApi.getHotBookList(size));
    }

    @Override
    public String getRequestHost() {
        return TweetHotApis.HOST;
    }
}
