/*
 * Declares the followed-timeline endpoints: the followed feed, the /community/recommend/v list and
 * the timeline init data. Each takes the user token and returns an RxJava Flowable.
 */
package com.android.zhuishushenqi.model.http.api;

import com.sollalix.zhuishushenqi.api.ApiService;
import com.sollalix.zhuishushenqi.community.model.BigVRecommendModels;
import com.sollalix.zhuishushenqi.model.feed.FeedListResult;
import com.sollalix.zhuishushenqi.model.feed.TimeLineInitResult;
import com.ixlefen.MethodLabel;
import com.ixlefen.GetApiPath;
import com.ixlefen.QueryParam;

import io.reactivex.Flowable;

public interface TweetTimelineApis {

    /**
     * Shares the ApiService.getApiHost() host with TweetHotApis.
     */
    String HOST = ApiService.getApiHost();

    /**
     * Uses the same int start and limit paging as TweetHotApis.getHotFeedList, but without a group
     * value.
     */
    @GetApiPath("/community/follows")
    Flowable<FeedListResult> getAttionFeedList(@QueryParam(value = "token") String token,
            @QueryParam(value = "start") int start, @QueryParam(value = "limit") int limit);

    @GetApiPath("/community/recommend/v")
    Flowable<BigVRecommendModels> getAttionBigVList(@QueryParam(value = "token") String token);

    /**
     * Declared with MethodLabel instead of GetApiPath, unlike the other two methods here.
     */
    @MethodLabel("/community/timeline/init")
    Flowable<TimeLineInitResult> getAttionInitData(@QueryParam("token") String token);
}
