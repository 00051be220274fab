package com.ixlefen;

import com.sollalix.zhuishushenqi.community.model.BigVRecommendModels;

/** A page showing the recommended authors; null when they could not be loaded. */
public interface RecommendView extends BaseView {
    void getRecommendCallBack(BigVRecommendModels models);
}
