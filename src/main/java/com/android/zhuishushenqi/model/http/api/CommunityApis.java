/*
 * Declares one paged endpoint on the community base URL that returns recommended users as
 * BigVRecommendModels, taking a token plus start and limit ints.
 */
package com.android.zhuishushenqi.model.http.api;

import com.sollalix.zhuishushenqi.api.ApiService;
import com.sollalix.zhuishushenqi.community.model.BigVRecommendModels;
import com.ixlefen.GetApiPath;
import com.ixlefen.QueryParam;

import io.reactivex.Flowable;

public interface CommunityApis {

    String HOST = ApiService.getCommunityBaseUrl();

    /**
     * 获取大V用户推荐
     */
    @GetApiPath("/community/recommend/v")
    Flowable<BigVRecommendModels> getBigVRecommend(@QueryParam("token") String token,
                                                   @QueryParam("start") int start,
                                                   @QueryParam("limit") int limit);
}
