/*
 * Drives a topic screen. Each request method checks its id, reads the account token, calls a topic
 * or critic-user API and reports the result to the attached TopicView. Every request first binds
 * to the view's lifecycle, then applies the schedulers, and then subscribes a NormalSubscriber.
 * Only loadTopicDetail keeps state, storing the accepted detail and a user id for later reads; the
 * other actions report outcomes through toasts or view callbacks.
 */
package com.ixlefen;

import android.text.TextUtils;

import com.android.zhuishushenqi.httpcore.api.community.CriticUserApis;
import com.android.zhuishushenqi.httpcore.api.community.TopicApis;
import com.android.zhuishushenqi.model.http.response.NormalSubscriber;
import com.sollalix.zhuishushenqi.model.starcircle.TopicDetailBean;
import com.sollalix.zhuishushenqi.model.starcircle.TopicResult;
import com.zhuishushenqi.R;

public class TopicPresenter extends BaseViewPresenter<TopicView> implements PresenterContract {

    public String topicId, encodedToken = "YOUR_TOKEN_HERE";
    /**
     * In this class only loadTopicDetail writes this field, storing the loaded detail's user id,
     * so it stays null until such a load succeeds with a user present.
     */
    public String getTopicId() {
        return topicId;
    }

    /**
     * Returns the last detail accepted by loadTopicDetail; a later failed load leaves it
     * unchanged, and it is null before the first accepted one.
     */
    public TopicDetailBean getTopicDetail2() {
        return topicDetail;
    }

    public TopicDetailBean topicDetail;

    public void loadTopicDetail(String topicId)
    {
        // An empty id returns at once, so the view receives no load state for that call.
        if(TextUtils.isEmpty(topicId))
        {
            return;
        }
        String token = AccountManager.getToken();
        TopicRequestClient.getInstance().getApi().getTopicDetail(token, topicId, "com.sollalix.zhuishushenqi.adfree")
                        .compose(RxTransformers.bindLifecycle(view))
                        .compose(RxTransformers.applySchedulers())
                        .subscribe(new NormalSubscriber<TopicDetailBean>() {
                            @Override
                            public void onSuccess(TopicDetailBean topicDetailBean)
                            {
                                // A response counts only when it is non-null, reports ok and
                                // carries data; anything else shows load state 2, the same as a
                                // request error.
                                if (topicDetailBean != null&&topicDetailBean.isOk()&&topicDetailBean.getData()!=null) {
                                    topicDetail = topicDetailBean;

                                    TopicDetailBean.DataBean topicDetailData = topicDetailBean.getData();
                                    // The detail is shown before the optional video and before
                                    // state 1, so the view already has the detail when load state
                                    // 1 arrives.
                                    view.showTopicDetail(topicDetailBean);
                                    if (topicDetailData.getVideo() != null) {
                                        view.showTopicVideo(topicDetailData);
                                    }
                                    view.showLoadState(1);
                                    if(topicDetailData.getUser()!=null) {
                                        TopicPresenter.this.topicId = topicDetailData.getUser().getUserId();
                                    }
                                }else {
                                    view.showLoadState(2);
                                }
                            }

                            @Override
                            public void onError(ErrorType type, String result) {
                                // The base handler runs first, then the view is moved to load
                                // state 2.
                                super.onError(type, result);
                                view.showLoadState(2);
                            }
                        });
    }

    public void subscribeCritic(String id)
    {
        if(TextUtils.isEmpty(id))
        {
            return;
        }
        String token = AccountManager.getToken();
        // Unlike the other actions, this one also stops when AccountManager returns no token, so
        // no request is sent then.
        if(token == null)
        {
            return;
        }
        CriticUserManager.getInstance().getApi().postCriticUserSubscribe(token, id)
                .compose(RxTransformers.bindLifecycle(view))
                .compose(RxTransformers.applySchedulers())
                .subscribe(new NormalSubscriber<TopicResult>() {
                    @Override
                    public void onSuccess(TopicResult topicResult)
                    {
                        // Only a non-null result reaches the view. Errors get only
                        // NormalSubscriber's default handling, because onError is not overridden
                        // here.
                        if (topicResult != null) {
                            view.onCriticSubscribed(topicResult);
                        }
                    }
                });
    }

    public void collectTopic(String topicId)
    {
        if(TextUtils.isEmpty(topicId))
        {
            return;
        }
        String token = AccountManager.getToken();
        TopicRequestClient.getInstance().getApi().postTopicCollect(token, topicId)
                .compose(RxTransformers.bindLifecycle(view))
                .compose(RxTransformers.applySchedulers())
                .subscribe(new NormalSubscriber<TopicResult>() {
                    @Override
                    public void onSuccess(TopicResult topicResult)
                    {
                        // There are three outcomes: a null result shows a fixed failure toast, a
                        // result that is not ok shows the server message, and an ok result shows
                        // the server message and then calls onTopicCollected.
                        if(topicResult == null)
                        {
                            view.showToast("收藏失败");
                        }else {
                            if(!topicResult.isOk()) {
                                view.showToast(topicResult.getMsg());
                            }else {
                                view.showToast(topicResult.getMsg());
                                view.onTopicCollected(topicResult);
                            }
                        }

                    }

                    @Override
                    public void onError(ErrorType type, String result)
                    {
                        // Request errors show the same fixed toast as a null result, without
                        // calling super.
                        view.showToast("收藏失败");
                    }
                });
    }

    public void shareTopic(String id,String channel)
    {
        if(TextUtils.isEmpty(id))
        {
            return;
        }
        String token = AccountManager.getToken();
        TopicRequestClient.getInstance().getApi().postTopicShare(token, id, channel)
                .compose(RxTransformers.bindLifecycle(view))
                .compose(RxTransformers.applySchedulers())
                .subscribe(new NormalSubscriber<TopicResult>() {
                    @Override
                    public void onSuccess(TopicResult topicResult)
                    {
                        // Share results reach the view only when ok; null results, failed results
                        // and request errors produce nothing.
                        if (topicResult != null && topicResult.isOk()) {
                            view.onTopicShared(topicResult);
                        }
                    }
                });
    }
    public void uncollectTopic(String id)
    {
        if(TextUtils.isEmpty(id))
        {
            return;
        }
        String token = AccountManager.getToken();
        TopicRequestClient.getInstance().getApi().postTopicUnCollect(token, id)
                .compose(RxTransformers.bindLifecycle(view))
                .compose(RxTransformers.applySchedulers())
                .subscribe(new NormalSubscriber<TopicResult>() {
                    @Override
                    public void onSuccess(TopicResult topicResult)
                    {
                        // Mirrors collectTopic, with its own failure text and onTopicUncollected.
                        if(topicResult == null)
                        {
                            view.showToast("取消收藏失败");
                        }else {
                            if (!topicResult.isOk()) {
                                view.showToast(topicResult.getMsg());
                            } else {
                                view.showToast(topicResult.getMsg());
                                view.onTopicUncollected(topicResult);
                            }
                        }
                    }

                    @Override
                    public void onError(ErrorType type, String result)
                    {
                        view.showToast("取消收藏失败");
                    }
                });
    }
    public void viewTopic(String id)
    {
        if(TextUtils.isEmpty(id))
        {
            return;
        }
        String token = AccountManager.getToken();
        TopicRequestClient.getInstance().getApi().postTopicView(token, id)
                .compose(RxTransformers.bindLifecycle(view))
                .compose(RxTransformers.applySchedulers())
                .subscribe(new NormalSubscriber<TopicResult>() {
                    // The response is not used; success and errors alike leave the view unchanged.
                    @Override
                    public void onSuccess(TopicResult topicResult)
                    {

                    }
                });
    }

    public void reportTopic(String id,String reason)
    {
        if(TextUtils.isEmpty(id))
        {
            return;
        }
        String token = AccountManager.getToken();
        TopicRequestClient.getInstance().getApi().postTopicReport(token, id, reason)
                .compose(RxTransformers.bindLifecycle(view))
                .compose(RxTransformers.applySchedulers())
                .subscribe(new NormalSubscriber<TopicResult>() {
                    @Override
                    public void onSuccess(TopicResult topicResult)
                    {
                        // Success shows a string-resource toast; any other result is silent.
                        if (topicResult != null && topicResult.isOk()) {
                            view.showToastRes(R.string.post_report_successful);
                        }
                    }
                });
    }
    public void unpraiseTopic(String id)
    {
        if(TextUtils.isEmpty(id))
        {
            return;
        }
        String token = AccountManager.getToken();
        TopicRequestClient.getInstance().getApi().postTopicUnPraise(token, id)
                .compose(RxTransformers.bindLifecycle(view))
                .compose(RxTransformers.applySchedulers())
                .subscribe(new NormalSubscriber<TopicResult>() {
                    @Override
                    public void onSuccess(TopicResult topicResult)
                    {

                        // A null result is ignored, a failed one shows the server message, and the
                        // empty onError swallows errors, so the view hears about an unpraise only
                        // when it succeeds.
                        if(topicResult == null)
                        {
                            return;
                        }
                        if(!topicResult.isOk())
                        {
                            view.showToast(topicResult.getMsg());
                        }else {
                            view.onTopicUnpraised(topicResult);
                        }
                    }

                    @Override
                    public void onError(ErrorType type, String result)
                    {

                    }
                });
    }

    public void praiseTopic(String id)
    {
        if(TextUtils.isEmpty(id))
        {
            return;
        }
        String token = AccountManager.getToken();
        TopicRequestClient.getInstance().getApi().postTopicPraise(token, id)
                .compose(RxTransformers.bindLifecycle(view))
                .compose(RxTransformers.applySchedulers())
                .subscribe(new NormalSubscriber<TopicResult>() {
                    @Override
                    public void onSuccess(TopicResult topicResult)
                    {
                        // Unlike unpraiseTopic, null results and request errors show a fixed
                        // failure toast, and success shows a fixed toast before onTopicPraised.
                        if(topicResult == null)
                        {
                            view.showToast("点赞失败");
                        }else
                        {
                            if(!topicResult.isOk())
                            {
                                view.showToast(topicResult.getMsg());
                            }else {
                                view.showToast("点赞成功");
                                view.onTopicPraised(topicResult);
                            }
                        }

                    }

                    @Override
                    public void onError(ErrorType type, String result)
                    {
                        view.showToast("点赞失败");
                    }
                });
    }

}
