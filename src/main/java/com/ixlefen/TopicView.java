package com.ixlefen;

import com.sollalix.zhuishushenqi.model.starcircle.TopicDetailBean;
import com.sollalix.zhuishushenqi.model.starcircle.TopicResult;

/**
 * A topic page as TopicPresenter drives it: the loaded detail and video, the load state, the
 * answers to collect, praise, share and subscribe, and toasts.
 */
public interface TopicView extends BaseView {
    void showTopicDetail(TopicDetailBean detail);

    void showTopicVideo(TopicDetailBean.DataBean data);

    void showLoadState(int state);

    void onCriticSubscribed(TopicResult result);

    void onTopicCollected(TopicResult result);

    void onTopicUncollected(TopicResult result);

    void onTopicShared(TopicResult result);

    void onTopicPraised(TopicResult result);

    void onTopicUnpraised(TopicResult result);

    void showToast(String text);

    void showToastRes(int textRes);
}
