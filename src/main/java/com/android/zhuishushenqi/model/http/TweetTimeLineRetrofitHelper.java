/*
 * Reads three timeline resources from TweetTimelineApis.HOST: initial data chosen by sort, a list
 * sized by a String, and a paged feed. Each mApi result passes through transformFull before it is
 * returned.
 */
package com.android.zhuishushenqi.model.http;

import com.android.zhuishushenqi.model.http.api.TweetTimelineApis;
import com.sollalix.zhuishushenqi.community.model.BigVRecommendModels;
import com.sollalix.zhuishushenqi.model.feed.FeedListResult;
import com.sollalix.zhuishushenqi.model.feed.TimeLineInitResult;
import com.ixlefen.BaseHttpApi;

import io.reactivex.Flowable;

public class TweetTimeLineRetrofitHelper extends BaseHttpApi<TweetTimelineApis> {
    public Flowable<TimeLineInitResult> getAttionInitData(String sort) {
        return transformFull(mApi.getAttionInitData(sort));
    }

    public Flowable<BigVRecommendModels> getAttionBigVList(String size) {
        return transformFull(mApi.getAttionBigVList(size));
    }

    public Flowable<FeedListResult> getAttionFeedList(String sort, int start, int take) {
        // sort, start and take have the same types and order as the last three parameters of
        // getHotFeedList in TweetHotRetrofitHelper, and both methods return FeedListResult.
        return transformFull(mApi.getAttionFeedList(sort, start, take));
    }

    @Override
    public String getRequestHost() {
        return TweetTimelineApis.HOST;
    }
}
