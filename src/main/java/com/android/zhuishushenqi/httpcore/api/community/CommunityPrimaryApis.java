/*
 * Declares two form-encoded like calls on the API host, one for long book reviews and one for
 * short reviews. Both put the review id into the path and send token as a form field; only the
 * long-review call also sends is_helpful, which is passed as a String.
 */
package com.android.zhuishushenqi.httpcore.api.community;

import com.sollalix.zhuishushenqi.api.ApiService;
import com.sollalix.zhuishushenqi.model.ResultStatus;
import com.sollalix.zhuishushenqi.model.ShortCommentLike;
import com.ixlefen.MethodLabel;
import com.ixlefen.PathParam;
import com.ixlefen.ApiCall;
import com.ixlefen.FormField;
import com.ixlefen.FormUrlEncoded;

public interface CommunityPrimaryApis {
    public static final String HOST = ApiService.getApiHost();

    @MethodLabel("/post/review/{reviewId}/helpful")
    @FormUrlEncoded
    ApiCall<ResultStatus> postBookReviewLikeRequest(@PathParam("reviewId") String reviewId, @FormField("token") String token, @FormField("is_helpful") String isHelpful);

    @MethodLabel("/post/short-review/{reviewId}/like")
    @FormUrlEncoded
    ApiCall<ShortCommentLike> postBookShortReviewLikeRequest(@PathParam("reviewId") String reviewId, @FormField("token") String token);
}
