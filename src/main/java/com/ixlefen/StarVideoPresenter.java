package com.ixlefen;

/**
 * The presenter of the star-circle video screen: it holds the topic the screen shows.
 */
public class StarVideoPresenter extends BaseViewPresenter<BaseView> implements PresenterContract {
    public String topicId;

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }
}
