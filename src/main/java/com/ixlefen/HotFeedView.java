/*
 * Display callbacks for a hot feed screen: one takes banner data, the other a feed list result.
 */
package com.ixlefen;

import com.sollalix.zhuishushenqi.model.feed.FeedListResult;
import com.sollalix.zhuishushenqi.model.feed.HotBannerBean;

public interface HotFeedView extends BaseView {
    void showHotBanner(HotBannerBean list);

    void showFeedList(FeedListResult list);
}
