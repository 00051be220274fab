/*
 * Declares calls to the star-circle host for editor comments on a book, a critic user's subscriber
 * count, the critics invited to a question, and subscribing to or unsubscribing from a critic. The
 * comment and count reads return ApiCall, while the invite list and both subscription changes
 * return RxJava Flowable streams.
 */
package com.android.zhuishushenqi.httpcore.api.community;

import com.sollalix.zhuishushenqi.model.bookhelp.InvitedBigGodBeans;
import com.sollalix.zhuishushenqi.model.starcircle.BookEditorCommentsResult;
import com.sollalix.zhuishushenqi.model.starcircle.SubscribedCountResult;
import com.sollalix.zhuishushenqi.model.starcircle.TopicResult;
import com.ixlefen.MethodLabel;
import com.ixlefen.HostConfig;
import com.ixlefen.QueryParam;
import com.ixlefen.ApiCall;
import com.ixlefen.GetApiPath;

import io.reactivex.Flowable;

public interface CriticUserApis {
    public static final String HOST = HostConfig.getStarCircleHost();

    @GetApiPath("/api/book/editorComments")
    ApiCall<BookEditorCommentsResult> getBookEditorComments(@QueryParam("book") String book, @QueryParam("n") int n);

    @GetApiPath("/api/criticUser/subscribedCount")
    ApiCall<SubscribedCountResult> getCriticUserSubscribedCount(@QueryParam("userId") String userId);

    /**
     * The Java parameter is n, but it is sent as the limit query parameter.
     */
    @GetApiPath("/api/criticUser/questionInvite")
    Flowable<InvitedBigGodBeans> getInvitedBigGodList(@QueryParam("token") String token, @QueryParam("questionId") String questionId, @QueryParam("limit") int n);

    /**
     * Unlike the form calls in other interfaces, both ids here travel as query parameters.
     */
    @MethodLabel("/api/criticUser/subscribe")
    Flowable<TopicResult> postCriticUserSubscribe(@QueryParam("token") String token, @QueryParam("criticUserId") String criticUserId);

    @MethodLabel("/api/criticUser/unSubscribe")
    Flowable<TopicResult> postCriticUserUnSubscribe(@QueryParam("token") String token, @QueryParam("criticUserId") String criticUserId);
}
