/*
 * Declares topic actions on the star-circle host, namely collect and praise with their undo calls,
 * share, view and two kinds of report, plus reads for topic detail and a user's collected count.
 * All calls but the count read return a Flowable.
 */
package com.android.zhuishushenqi.httpcore.api.community;

import com.sollalix.zhuishushenqi.model.starcircle.SubscribedCountResult;
import com.sollalix.zhuishushenqi.model.starcircle.TopicDetailBean;
import com.sollalix.zhuishushenqi.model.starcircle.TopicResult;
import com.ixlefen.MethodLabel;
import com.ixlefen.HostConfig;
import com.ixlefen.QueryParam;
import com.ixlefen.ApiCall;
import com.ixlefen.FormField;
import com.ixlefen.FormUrlEncoded;
import com.ixlefen.GetApiPath;

import io.reactivex.Flowable;

public interface TopicApis {
    public static final String HOST = HostConfig.getStarCircleHost();

    /**
     * In the form calls, token stays under QueryParam while topic fields use FormField. Keep
     * that split when adding similar calls.
     */
    @MethodLabel("/api/topic/collect")
    @FormUrlEncoded
    Flowable<TopicResult> postTopicCollect(@QueryParam("token") String token, @FormField("topicId") String topicId);

    /**
     * Comment reports carry no FormUrlEncoded marker, so commentId and reason go as query
     * parameters alongside token, not as form fields.
     */
    @MethodLabel("/api/topic/comment/report")
    Flowable<TopicResult> postTopicCommentReport(@QueryParam("token") String token, @QueryParam("commentId") String commentId, @QueryParam("reason") String reason);

    @MethodLabel("/api/topic/praise")
    @FormUrlEncoded
    Flowable<TopicResult> postTopicPraise(@QueryParam("token") String token, @FormField("topicId") String topicId);

    /**
     * Share alone sends a second form field, type, beside topicId.
     */
    @MethodLabel("/api/topic/share")
    @FormUrlEncoded
    Flowable<TopicResult> postTopicShare(@QueryParam("token") String token, @FormField("topicId") String topicId, @FormField("type") String type);

    @MethodLabel("/api/topic/unCollect")
    @FormUrlEncoded
    Flowable<TopicResult> postTopicUnCollect(@QueryParam("token") String token, @FormField("topicId") String topicId);

    @MethodLabel("/api/topic/unPraise")
    @FormUrlEncoded
    Flowable<TopicResult> postTopicUnPraise(@QueryParam("token") String token, @FormField("topicId") String topicId);

    @MethodLabel("/api/topic/view")
    @FormUrlEncoded
    Flowable<TopicResult> postTopicView(@QueryParam("token") String token, @FormField("topicId") String topicId);

    /**
     * Like the comment report, topic reports send every value, reason included, as a query
     * parameter.
     */
    @MethodLabel("/api/topic/topicReport")
    Flowable<TopicResult> postTopicReport(@QueryParam("token") String token, @QueryParam("topicId") String topicId,
                                          @QueryParam("reason") String reason);

    /**
     * The detail read also sends packageName with the token and topicId.
     */
    @GetApiPath("/api/topic/detail")
    Flowable<TopicDetailBean> getTopicDetail(@QueryParam("token") String token, @QueryParam("topicId") String topicId,
                                             @QueryParam("packageName") String packageName);

    /**
     * Keyed by userId with no token, and returns the same SubscribedCountResult model as the
     * critic subscriber count.
     */
    @GetApiPath("/api/topic/collectedCount")
    ApiCall<SubscribedCountResult> getTopicCollectedCount(@QueryParam("userId") String userId);
}
