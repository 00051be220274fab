/*
 * Requests paged BigV recommendations for a book through CommunityApis, passing bookId, page and
 * size through unchanged and wrapping the returned Flowable with the inherited transformFull.
 */
package com.android.zhuishushenqi.model.http;

import com.android.zhuishushenqi.model.http.api.CommunityApis;
import com.sollalix.zhuishushenqi.community.model.BigVRecommendModels;
import com.ixlefen.BaseHttpApi;

import io.reactivex.Flowable;

public class BigVRecommendHelper extends BaseHttpApi<CommunityApis> {

    @Override
    public String getRequestHost() {
        return CommunityApis.HOST;
    }

    public Flowable<BigVRecommendModels> getRecommend(String bookId, int page, int size) {
        return transformFull(this.mApi.getBigVRecommend( bookId, page, size));
    }
}
