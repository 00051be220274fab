/*
 * Fetches the hot-feed banner: getHotFeedBanner wraps the mApi call in the inherited
 * transformFull, and getRequestHost gives BannerApis.HOST to the BaseHttpApi base.
 */
package com.android.zhuishushenqi.model.http;

import com.android.zhuishushenqi.model.http.api.BannerApis;
import com.sollalix.zhuishushenqi.model.feed.HotBannerBean;
import com.ixlefen.BaseHttpApi;

import io.reactivex.Flowable;

public class BannerRetrofitHelper extends BaseHttpApi<BannerApis> {

    public Flowable<HotBannerBean> getHotFeedBanner() {
        return transformFull(mApi.getHotFeedBanner());
    }

    @Override
    public String getRequestHost() {
        return BannerApis.HOST;
    }
}
