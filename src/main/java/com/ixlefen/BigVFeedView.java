package com.ixlefen;

import com.sollalix.zhuishushenqi.community.model.BigVRecommendModels;
import com.sollalix.zhuishushenqi.model.feed.FeedListResult;

/**
 * View callbacks for the feed list and recommendation models. Errors arrive through BaseView.
 */
public interface BigVFeedView extends BaseView {
    void showFeedList(FeedListResult feedListResult);

    void showBigVRecommend(BigVRecommendModels models);

    void showBigVRecommendMore(BigVRecommendModels models);
}
