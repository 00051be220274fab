/*
 * Declares the question-and-answer endpoints under /bookAid: listing and searching questions,
 * reading answers and comments, posting, voting, following, reporting and deleting, including
 * admin deletes. Reads use GetApiPath with QueryParam arguments. Every MethodLabel write also
 * carries FormUrlEncoded and sends its values as FormField entries, usually including token. Every
 * DeleteMethod removal passes token as a query parameter. All methods hand results back through an
 * RxJava Flowable, and HOST is read once from ApiHosts.getBookAidHost() at interface
 * initialization.
 */
package com.android.zhuishushenqi.httpcore.api.bookhelp;

import com.sollalix.zhuishushenqi.model.CommentDetail;
import com.sollalix.zhuishushenqi.model.DeleteResult;
import com.sollalix.zhuishushenqi.model.PostCommentResult;
import com.sollalix.zhuishushenqi.model.ResultStatus;
import com.sollalix.zhuishushenqi.model.bookhelp.ActiveRanking;
import com.sollalix.zhuishushenqi.model.bookhelp.AnswerCommentList;
import com.sollalix.zhuishushenqi.model.bookhelp.AttentionResult;
import com.sollalix.zhuishushenqi.model.bookhelp.HotCommentAnswer;
import com.sollalix.zhuishushenqi.model.bookhelp.NewBookHelpAnswers;
import com.sollalix.zhuishushenqi.model.bookhelp.NewBookHelpQuestionBean;
import com.sollalix.zhuishushenqi.model.bookhelp.NewbookHelpAnswerDetail;
import com.sollalix.zhuishushenqi.model.bookhelp.PostQuestionResult;
import com.sollalix.zhuishushenqi.model.bookhelp.PriseAnswerResult;
import com.sollalix.zhuishushenqi.model.bookhelp.QuestionDetailBean;
import com.sollalix.zhuishushenqi.model.bookhelp.QuestionTag;
import com.sollalix.zhuishushenqi.model.bookhelp.SuggestAddQuestion;
import com.ixlefen.ApiHosts;
import com.ixlefen.DeleteMethod;
import com.ixlefen.FormUrlEncoded;
import com.ixlefen.GetApiPath;
import com.ixlefen.MethodLabel;
import com.ixlefen.PathParam;
import com.ixlefen.QueryParam;
import com.ixlefen.FormField;

import io.reactivex.Flowable;

public interface BookHelpApis {

    public static final String HOST = ApiHosts.getBookAidHost();

    /**
     * This is the admin form of deleteQuestion: the same question path with /admin appended, the
     * same token query parameter and the same DeleteResult type.
     */
    @DeleteMethod("/bookAid/question/{questionId}/admin")
    Flowable<DeleteResult> adminDeleteQuestion(@PathParam("questionId") String questionId, @QueryParam("token") String token);

    @MethodLabel("/bookAid/question/{questionId}/follow")
    @FormUrlEncoded
    Flowable<AttentionResult> attentionQuestion(@PathParam("questionId") String questionId, @FormField("token") String token);

    /**
     * Undoes attentionQuestion on the same /follow path, but here token is a query parameter
     * rather than a form field.
     */
    @DeleteMethod("/bookAid/question/{questionId}/follow")
    Flowable<AttentionResult> cancelAttentionQuestion(@PathParam("questionId") String questionId, @QueryParam("token") String token);

    @DeleteMethod("/bookAid/answer/{answer}/admin")
    Flowable<DeleteResult> adminDeleteAnswer(@PathParam("answer") String answer, @QueryParam("token") String token);

    @DeleteMethod("/bookAid/comment/{commentId}/admin")
    Flowable<DeleteResult> adminDeleteBookHelpComment(@PathParam("commentId") String commentId, @QueryParam("token") String token);

    /**
     * getActiveUser and getBooestionTags are the only methods here with no parameters, so neither
     * passes a token.
     */
    @GetApiPath("/bookAid/activeRanking")
    Flowable<ActiveRanking> getActiveUser();

    @GetApiPath("/bookAid/answer/{answerId}")
    Flowable<NewbookHelpAnswerDetail> getAnswerDetail(@PathParam("answerId") String answerId, @QueryParam("token") String token, @QueryParam("packageName") String packageName);

    /**
     * getAnswerList and getCommentList both take a next argument, but only getAnswerList also
     * takes limit and packageName.
     */
    @GetApiPath("/bookAid/question/{questionId}/answers")
    Flowable<NewBookHelpAnswers> getAnswerList(@PathParam("questionId") String questionId, @QueryParam("token") String token, @QueryParam("tab") String tab, @QueryParam("next") String next, @QueryParam("limit") int limit, @QueryParam("packageName") String packageName);

    @GetApiPath("/bookAid/answer/{answerId}/bestComments")
    Flowable<HotCommentAnswer> getBestComments(@PathParam("answerId") String answerId, @QueryParam("token") String token);

    @GetApiPath("/bookAid/tags")
    Flowable<QuestionTag> getBooestionTags();

    @GetApiPath("/bookAid/comment/{commentId}")
    Flowable<CommentDetail> getCommentDetail(@PathParam("commentId") String commentId, @QueryParam("token") String token);

    @GetApiPath("/bookAid/answer/{answerId}/comments")
    Flowable<AnswerCommentList> getCommentList(@PathParam("answerId") String answerId, @QueryParam("token") String token, @QueryParam("next") String next);

    /**
     * This is one of three methods on the /bookAid/questions path. It passes user and no
     * packageName; getQuestionList passes tags and packageName; searchBookquestion passes term and
     * packageName. All three also send token, tab, next and limit.
     */
    @GetApiPath("/bookAid/questions")
    Flowable<NewBookHelpQuestionBean> getInviteAnswerQuestions(@QueryParam("token") String token, @QueryParam("tab") String tab, @QueryParam("next") String next, @QueryParam("limit") int limit, @QueryParam("user") String user);

    @GetApiPath("/bookAid/question/{questionId}")
    Flowable<QuestionDetailBean> getQuestionDetail(@PathParam("questionId") String questionId, @QueryParam("token") String token);

    @GetApiPath("/bookAid/questions")
    Flowable<NewBookHelpQuestionBean> getQuestionList(@QueryParam("token") String token, @QueryParam("tab") String tab, @QueryParam("tags") String tags, @QueryParam("next") String next, @QueryParam("limit") int limit, @QueryParam("packageName") String packageName);

    @GetApiPath("/bookAid/question/suggest")
    Flowable<SuggestAddQuestion> getSuggestQuestion(@QueryParam("term") String term);

    @MethodLabel("/bookAid/comment/{commentId}/like")
    @FormUrlEncoded
    Flowable<ResultStatus> likeAnswerComment(@PathParam("commentId") String commentId, @FormField("token") String token);

    /**
     * Posts an answer to the question given in the question field. It returns PostQuestionResult,
     * the same type that postBookquestion returns.
     */
    @MethodLabel("/bookAid/answer")
    @FormUrlEncoded
    Flowable<PostQuestionResult> postBookAnswer(@FormField("question") String question, @FormField("content") String content, @FormField("token") String token, @FormField("id") String id);

    /**
     * postBookHelpComment and replyBookHelpComment post to the same /bookAid/comment path; the
     * reply differs only by its extra replyTo field.
     */
    @MethodLabel("/bookAid/comment")
    @FormUrlEncoded
    Flowable<PostCommentResult> postBookHelpComment(@FormField("answer") String answer, @FormField("content") String content, @FormField("token") String token);

    @MethodLabel("/bookAid/question")
    @FormUrlEncoded
    Flowable<PostQuestionResult> postBookquestion(@FormField("title") String title, @FormField("desc") String desc, @FormField("tags") String tags, @FormField("token") String token);

    @MethodLabel("/bookAid/comment")
    @FormUrlEncoded
    Flowable<PostCommentResult> replyBookHelpComment(@FormField("answer") String answer, @FormField("replyTo") String replyTo, @FormField("content") String content, @FormField("token") String token);

    /**
     * Uses a /post path rather than /bookAid. postId and commentId both fill path segments, and
     * reason is the only form field.
     */
    @MethodLabel("/post/{postId}/comment/{commentId}/report")
    @FormUrlEncoded
    Flowable<ResultStatus> reportBookHelpComment(@PathParam("postId") String postId, @PathParam("commentId") String commentId, @FormField("reason") String reason);

    /**
     * Unlike the other FormUrlEncoded methods in this interface, token is annotated QueryParam
     * here, while reason uses FormField.
     */
    @MethodLabel("/bookAid/question/{questionId}/report")
    @FormUrlEncoded
    Flowable<PostQuestionResult> reportQuestion(@PathParam("questionId") String questionId, @QueryParam("token") String token, @FormField("reason") String reason);

    /**
     * The term parameter also appears in getSuggestQuestion, which sends it alone, with no token
     * or paging values.
     */
    @GetApiPath("/bookAid/questions")
    Flowable<NewBookHelpQuestionBean> searchBookquestion(@QueryParam("tab") String tab, @QueryParam("term") String term, @QueryParam("token") String token, @QueryParam("next") String next, @QueryParam("limit") int limit, @QueryParam("packageName") String packageName);

    /**
     * deleteAnswer, deleteBookHelpComment and deleteQuestion use the same paths as the matching
     * admin deletes without the /admin suffix, with the same token query parameter and
     * DeleteResult type.
     */
    @DeleteMethod("/bookAid/answer/{answerId}")
    Flowable<DeleteResult> deleteAnswer(@PathParam("answerId") String answerId, @QueryParam("token") String token);

    @DeleteMethod("/bookAid/comment/{commentId}")
    Flowable<DeleteResult> deleteBookHelpComment(@PathParam("commentId") String commentId, @QueryParam("token") String token);

    @DeleteMethod("/bookAid/question/{questionId}")
    Flowable<DeleteResult> deleteQuestion(@PathParam("questionId") String questionId, @QueryParam("token") String token);

    /**
     * Like the follow and like actions, this sends token as a form field, with the answer picked
     * by the answerId path segment.
     */
    @MethodLabel("/bookAid/answer/{answerId}/upvote")
    @FormUrlEncoded
    Flowable<PriseAnswerResult> upVoteBookAnswer(@PathParam("answerId") String answerId, @FormField("token") String token);
}
