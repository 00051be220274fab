/*
 * Backs a screen that shows one book-help answer and its comments, turning view actions into calls
 * on the BookHelpApiClient API and passing results back to the attached CommentView. Each request
 * takes the AccountManager token and runs through RxTransformers.ioToMain and a bind transformer.
 * It ends in a NormalSubscriber whose onSuccess checks the result before calling the view, and
 * whose onError mostly shows a toast. For listType 6 the detail load clears nextCursor, then
 * loadBestComments zips hot comments with the first page, and loadCommentList pages onward; these
 * share nextCursor and commentCount. A successful post or reply refreshes the list, the post path
 * after a one-second delay on mainHandler.
 */
package com.ixlefen;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.android.zhuishushenqi.httpcore.api.bookhelp.BookHelpApis;
import com.android.zhuishushenqi.model.http.response.NormalSubscriber;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.sollalix.zhuishushenqi.model.CommentDetail;
import com.sollalix.zhuishushenqi.model.DeleteResult;
import com.sollalix.zhuishushenqi.model.PostComment;
import com.sollalix.zhuishushenqi.model.PostCommentResult;
import com.sollalix.zhuishushenqi.model.ResultStatus;
import com.sollalix.zhuishushenqi.model.bookhelp.AnswerCommentList;
import com.sollalix.zhuishushenqi.model.bookhelp.AttentionResult;
import com.sollalix.zhuishushenqi.model.bookhelp.HotCommentAnswer;
import com.sollalix.zhuishushenqi.model.bookhelp.NewbookHelpAnswerDetail;
import com.sollalix.zhuishushenqi.model.bookhelp.PriseAnswerResult;
import com.talvavan.analysis.sensors.post.SensorsPostEvent;

import io.reactivex.Flowable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

/**
 * Keeps the paging state that the comment loaders share in public fields, so callers can read or
 * reset it between requests; attachedView comes from BaseViewPresenter.
 */
public class AnswerCommentPresenter extends BaseViewPresenter<CommentView> implements PresenterContract {

    /**
     * Selects the branch taken in loadComments, refreshComments, loadDetail and submitComment; in
     * those four methods only value 6 picks the branch that makes a request, and ReloadRunnable
     * reads it again when it fires.
     */
    public int listType;
    /**
     * Starts empty, and loadAnswerDetail and refreshComments set it back to empty before a
     * first-page load; loadBestComments and loadCommentList overwrite it with the server's next
     * value, and an empty or null value after a load makes setRefreshing get false as its first
     * argument.
     */
    public String nextCursor = "";
    /**
     * Running total of comment rows: loadBestComments sets it to the hot count plus the first-page
     * count, and each loadCommentList page adds its own length; the placeholder row is never
     * counted.
     */
    public int commentCount = 0;
    /**
     * Handler on the main looper; PostCommentSubscriber uses it to run the delayed refresh on the
     * main thread.
     */
    public Handler mainHandler;

    /**
     * Binding to Looper.getMainLooper makes posted tasks run on the main thread whichever thread
     * constructs the presenter.
     */
    public AnswerCommentPresenter() {
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Set this before any load or submit call, because the branching methods read it at call time;
     * the default 0 sends every branch to its non-6 path.
     */
    public void setListType(int listType) {
        this.listType = listType;
    }

    /**
     * Follows the question with the current token; a null or not-ok result ends in a fixed failure
     * toast and leaves the view untouched, and onError toasts the error message instead.
     */
    public void attentionQuestion2(String questionId) {
        String token = AccountManager.getToken();
        BookHelpApiClient.getInstance().getApi().attentionQuestion(questionId, token).compose(RxTransformers.<AttentionResult>ioToMain()).compose(RxTransformers
                .<AttentionResult>bindView(attachedView))
                .subscribe(new NormalSubscriber<AttentionResult>() {
                    @Override
                    public void onSuccess(AttentionResult attentionResult) {
                        if (attentionResult == null || !attentionResult.isOk()) {
                            ToastUtil.show("关注问题失败");
                        } else {
                            // ReaderPresenter is reloaded only after a successful follow, before attachedView
                            // is notified with the question id.
                            ReaderPresenter.getInstance().reload();
                            if (attachedView != null) {
                                attachedView.showMessage(questionId);
                            }
                        }
                    }

                    @Override
                    public void onError(ErrorType type, String message) {
                        ToastUtil.show(message);
                    }
                });
    }

    /**
     * Unfollows the question; unlike attentionQuestion2, success shows its own toast, then passes
     * the question id to showToast rather than showMessage, and does not reload ReaderPresenter.
     */
    public void cancelAttentionQuestion2(String questionId) {
        String token = AccountManager.getToken();
        BookHelpApiClient.getInstance().getApi().cancelAttentionQuestion(questionId, token).compose(RxTransformers.<AttentionResult>ioToMain()).compose
                (RxTransformers.<AttentionResult>bindView(attachedView)).subscribe(new NormalSubscriber<AttentionResult>() {
            @Override
            public void onSuccess(AttentionResult result) {
                // Both a null result and a not-ok result show the failure toast. Only success
                // reaches attachedView.
                if (result != null && result.isOk()) {
                    ToastUtil.show("已取消关注");
                    if (attachedView != null) {
                        attachedView.showToast(questionId);
                    }
                } else {
                    ToastUtil.show("取消关注失败");
                }
            }

            @Override
            public void onError(ErrorType type, String message) {
                ToastUtil.show(message);
            }
        });
    }

    /**
     * Removes an answer through the admin endpoint; deleteOwnAnswer below differs only in the
     * endpoint it calls. In both, a network failure only toasts, with the error text appended to a
     * fixed prefix.
     */
    public void adminDeleteAnswer2(String answerId) {
        String token = AccountManager.getToken();
        BookHelpApiClient.getInstance().getApi().adminDeleteAnswer(answerId, token).compose(RxTransformers.<DeleteResult>ioToMain()).compose(RxTransformers
                .<DeleteResult>bindView(attachedView))
                .subscribe(new NormalSubscriber<DeleteResult>() {
                    @Override
                    public void onSuccess(DeleteResult result) {
                        // A null result or null attachedView does nothing. Otherwise the isOk flag goes to
                        // setLoading.
                        if (attachedView != null && result != null) {
                            attachedView.setLoading(result.isOk());
                        }
                    }

                    @Override
                    public void onError(ErrorType type, String message) {
                        ToastUtil.show("删除失败 , error ：" + message);
                    }
                });
    }

    /**
     * Same flow as adminDeleteAnswer2 but against deleteAnswer; setLoading gets true only when the
     * server reported ok.
     */
    public void deleteOwnAnswer(String answerId) {
        String token = AccountManager.getToken();
        BookHelpApiClient.getInstance().getApi().deleteAnswer(answerId, token).compose(RxTransformers.<DeleteResult>ioToMain()).compose(RxTransformers
                .<DeleteResult>bindView(attachedView))
                .subscribe(new NormalSubscriber<DeleteResult>() {
                    @Override
                    public void onSuccess(DeleteResult result) {
                        if (attachedView != null && result != null) {
                            attachedView.setLoading(result.isOk());
                        }
                    }

                    @Override
                    public void onError(ErrorType type, String message) {
                        ToastUtil.show("删除失败 , error ：" + message);
                    }
                });
    }

    /**
     * Deletes one comment and echoes its list position back to the view; the position is captured
     * as final for the callback and is not checked against any list here.
     */
    public void deleteComment(String commentId, final int position, boolean isAdmin) {
        Flowable<DeleteResult> deleteFlowable;
        // isAdmin only picks the endpoint: both get the same token and share the subscriber below,
        // so success and error handling are the same.
        if (isAdmin) {
            deleteFlowable = BookHelpApiClient.getInstance().getApi().adminDeleteBookHelpComment(commentId, AccountManager.getToken());
        } else {
            deleteFlowable = BookHelpApiClient.getInstance().getApi().deleteBookHelpComment(commentId, AccountManager.getToken());
        }
        deleteFlowable.compose(RxTransformers.<DeleteResult>ioToMain()).compose(RxTransformers.<DeleteResult>bindView(attachedView)).subscribe(new
                NormalSubscriber<DeleteResult>() {

                    @Override
                    public void onSuccess(DeleteResult result) {
                        // A null result makes no view call; otherwise showRefreshResult gets the
                        // ok flag together with the original position.
                        if (attachedView != null && result != null) {
                            attachedView.showRefreshResult(result.isOk(), position);
                        }
                    }

                    @Override
                    public void onError(ErrorType type, String message) {
                        // Unlike the answer deletions, the error message is dropped here, so every
                        // failure shows the same fixed toast.
                        ToastUtil.show("删除失败");
                    }
                });
    }

    /**
     * Upvotes an answer and reports the outcome through setEmptyState; the flag is true only for a
     * non-null ok result.
     */
    public void upvoteAnswer(String answerId) {
        String token = AccountManager.getToken();
        BookHelpApiClient.getInstance().getApi().upVoteBookAnswer(answerId, token).compose(RxTransformers.<PriseAnswerResult>ioToMain()).compose(RxTransformers
                .<PriseAnswerResult>bindView(attachedView))
                .subscribe(new NormalSubscriber<PriseAnswerResult>() {
                    @Override
                    public void onSuccess(PriseAnswerResult result) {
                        if (attachedView != null && result != null) {
                            attachedView.setEmptyState(result.isOk());
                        }
                    }

                    @Override
                    public void onError(ErrorType type, String message) {
                        // Errors push false to the view before the toast, while a null result in
                        // onSuccess makes no view call at all.
                        if (attachedView != null) {
                            attachedView.setEmptyState(false);
                        }
                        ToastUtil.show(message);
                    }
                });
    }

    /**
     * Loads the answer itself and starts the comment load from its success callback, so comments
     * are never requested for a failed or not-ok detail.
     */
    public final void loadAnswerDetail(final String share) {
        // Cleared before the request so that loadBestComments, started from the callback, fetches
        // with an empty cursor rather than one left by an earlier answer.
        nextCursor = "";
        // Besides the id and token, every detail request sends the same fixed string argument.
        BookHelpApiClient.getInstance().getApi().getAnswerDetail(share, AccountManager.getToken(), "com.sollalix.zhuishushenqi.newadfree2")
                .compose(RxTransformers.<NewbookHelpAnswerDetail>ioToMain()).compose(RxTransformers.<NewbookHelpAnswerDetail>bindView(attachedView))
                .subscribe(new NormalSubscriber<NewbookHelpAnswerDetail>() {
                    @Override
                    public void onSuccess(NewbookHelpAnswerDetail detail) {
                        // A non-null ok detail goes to the view through showError and then starts
                        // loadBestComments with the same id; any other response shows a fixed
                        // network-error message and no comments are requested.
                        if (detail != null && detail.isOk()) {
                            attachedView.showError(detail);
                            loadBestComments(share);
                        } else {
                            attachedView.showErrorMsg("网路异常");
                        }
                    }

                    @Override
                    public void onError(ErrorType type, String message) {
                        // Transport errors pass the error message to showErrorMsg instead of the
                        // fixed text used for a bad response.
                        if (attachedView != null) {
                            attachedView.showErrorMsg(message);
                        }
                    }
                });

    }

    /**
     * Fetches hot comments and the current page of normal comments together and merges them into
     * one row list for showComments. It resets commentCount but not nextCursor, so callers that
     * want the first page must clear the cursor first, as loadAnswerDetail and refreshComments do.
     */
    public final void loadBestComments(final String answerId) {
        commentCount = 0;
        // Each source recovers from its own error with a newly constructed empty model, so zip
        // still gets one item from each side and one failed request does not block the other; both
        // are observed on Schedulers.io(), so the combiner below runs on an io thread.
        Flowable.zip(BookHelpApiClient.getInstance().getApi().getBestComments(answerId, AccountManager.getToken()).observeOn(Schedulers.io()).onErrorReturn(new
                Function<Throwable, HotCommentAnswer>() {
                    @Override
                    public HotCommentAnswer apply(Throwable throwable) throws Exception {
                        return new HotCommentAnswer();
                    }
                }), BookHelpApiClient.getInstance().getApi().getCommentList(answerId, AccountManager.getToken(), nextCursor).observeOn(Schedulers
                .io()).onErrorReturn(new Function<Throwable, AnswerCommentList>() {
            @Override
            public AnswerCommentList apply(Throwable throwable) throws Exception {
                return new AnswerCommentList();
            }
        }), new BiFunction<HotCommentAnswer, AnswerCommentList, ArrayList<MultiItemEntity>>() {
            // Hot comments come first, then normal ones, each tagged 94. For example, 3 hot and 20
            // normal comments with next "c2" give 23 rows, commentCount 23 and nextCursor "c2";
            // with neither list present the result is a single placeholder row and commentCount
            // stays 0.
            @Override
            public ArrayList<MultiItemEntity> apply(HotCommentAnswer hotCommentAnswer, AnswerCommentList commentAnswer) throws Exception {
                ArrayList<MultiItemEntity> list = new ArrayList<>();
                if (hotCommentAnswer != null && !CollectionUtils.isEmpty(hotCommentAnswer.getComments())) {
                    PostComment[] hotList = hotCommentAnswer.getComments();
                    // Assignment rather than addition, so the count starts from the hot list even
                    // though commentCount was already zeroed.
                    commentCount = hotList.length;
                    for (PostComment hot : hotList) {
                        // 94: view type of a comment row
                        hot.setViewType(94);
                        list.add(hot);
                    }
                }
                if (commentAnswer != null && !CollectionUtils.isEmpty(commentAnswer.getComments())) {
                    PostComment[] normalList = commentAnswer.getComments();
                    // Adds to the hot count set just above; if the hot list was empty, this adds
                    // to the 0 set at the start of the method.
                    commentCount += normalList.length;
                    for (PostComment normal : normalList) {
                        normal.setViewType(94);
                        list.add(normal);
                    }
                    // The cursor moves only when the page had comments; an empty page keeps
                    // whatever cursor the caller left, which is empty after a reset.
                    nextCursor = commentAnswer.getNext();
                }
                // Runs after both merges, so the placeholder appears only when neither source gave
                // any comment.
                if (CollectionUtils.isEmpty(list)) {
                    // 93: placeholder row shown when there are no comments
                    list.add(new PostComment(93));
                }
                return list;
            }
        }).compose(RxTransformers.<ArrayList<MultiItemEntity>>ioToMain()).compose(RxTransformers.<ArrayList<MultiItemEntity>>bindView(attachedView)).subscribe(new
                NormalSubscriber<ArrayList<MultiItemEntity>>() {
                    @Override
                    public void onSuccess(ArrayList<MultiItemEntity> object) {
                        if (attachedView != null) {
                            attachedView.showComments(object, commentCount);
                            // The first flag is true while a next cursor exists; this path passes
                            // true as the second argument, while loadCommentList passes false.
                            attachedView.setRefreshing(!TextUtils.isEmpty(nextCursor), true);
                        }
                    }
                });
    }

    /**
     * Loads the page after nextCursor and appends it, so it relies on loadBestComments having run
     * first to set both the cursor and the starting commentCount; unlike the other requests it
     * composes bindViewOnce.
     */
    public final void loadCommentList(final String share) {
        BookHelpApiClient.getInstance().getApi().getCommentList(share, AccountManager.getToken(), nextCursor).compose(RxTransformers
                .<AnswerCommentList>ioToMain()).compose(RxTransformers.<AnswerCommentList>bindViewOnce(attachedView)).subscribe(new NormalSubscriber<AnswerCommentList>() {
            @Override
            public void onSuccess(AnswerCommentList answerCommentList) {
                if (attachedView == null) {
                    return;
                }
                // A null result returns before any cursor or view change, unlike an empty page,
                // which still reaches appendComments with an empty list and an unchanged count.
                if (answerCommentList == null) {
                    return;
                }
                ArrayList<MultiItemEntity> list = new ArrayList<>();
                if (!CollectionUtils.isEmpty(answerCommentList.getComments())) {
                    // Adds to the running total: after a first load of 23 rows, a 20-comment page
                    // makes it 43, and appendComments receives 43.
                    commentCount += answerCommentList.getComments().length;
                    for (PostComment normal : answerCommentList.getComments()) {
                        normal.setViewType(94);
                        list.add(normal);
                    }
                }
                attachedView.appendComments(list, commentCount);
                // The cursor is updated even when the page was empty. A null attachedView or null result
                // returns earlier and leaves the cursor unchanged, so the same page can be asked
                // for again.
                nextCursor = answerCommentList.getNext();
                // TextUtils.isEmpty treats null as empty, so a missing next value also turns
                // further loading off.
                attachedView.setRefreshing(!TextUtils.isEmpty(nextCursor), false);
            }

            @Override
            public void onError(ErrorType type, String message) {
                // The toast is shown even without a view; only the load-more failure state needs
                // attachedView. nextCursor is not touched on error, so a retry asks for the same
                // page.
                ToastUtil.show(message);
                if (attachedView == null) {
                    return;
                }
                attachedView.showLoadMoreFailView();
            }
        });
    }

    public final void loadTypeEightComments(String answerId) {
    }

    public final void loadDefaultComments(String answerId) {
    }

    public final void loadHotComments(String answerId) {
    }

    public final void loadFallbackComments(String answerId) {
    }

    public final void loadPlaceholder() {
    }

    /**
     * nextCursor is not reset here, so for listType 6 paging continues from the last successful
     * load.
     */
    public void loadComments(String answerId) {
        if (listType == 6) {
            loadCommentList(answerId);
        } else {
            loadDefaultComments(answerId);
        }
    }

    /**
     * For listType 6 a refresh reloads hot comments together with the first page of normal
     * comments.
     */
    public void refreshComments(String answerId) {
        if (listType == 6) {
            // Clearing the cursor is what makes loadBestComments fetch with an empty cursor;
            // without it the refresh would pair hot comments with whatever page was loaded last.
            nextCursor = "";
            loadBestComments(answerId);
        } else {
            loadHotComments(answerId);
        }
    }

    /**
     * Entry point for the detail screen: only listType 6 requests the answer and then its
     * comments, while 8 and every other value go to their own loaders.
     */
    public void loadDetail(String answerId) {
        if (6 == listType) {
            loadAnswerDetail(answerId);
        } else if (8 == listType) {
            loadTypeEightComments(answerId);
        } else {
            loadFallbackComments(answerId);
        }
    }

    /**
     * Opens a single comment: the view is called only when the response is ok and carries a
     * comment; any other response shows a fixed toast rather than reaching the view.
     */
    public void loadCommentDetail(String commentId) {
        BookHelpApiClient.getInstance().getApi().getCommentDetail(commentId, AccountManager.getToken()).compose(RxTransformers.<CommentDetail>ioToMain())
                .compose(RxTransformers.<CommentDetail>bindView(attachedView)).subscribe(new NormalSubscriber<CommentDetail>() {
            @Override
            public void onSuccess(CommentDetail object) {
                if (object != null && object.isOk() && object.getComment() != null) {
                    if (attachedView != null) {
                        attachedView.showCommentDetail(object);
                    }
                } else {
                    ToastUtil.show("回复楼层不存在");
                }
            }

            @Override
            public void onError(ErrorType type, String message) {
                ToastUtil.show(message);
            }
        });
    }

    /**
     * Likes a comment and reports through updateCount with the row position; errors report false
     * for that row before the toast, and a null result reports nothing.
     */
    public void likeComment(String commentId, final int position) {
        BookHelpApiClient.getInstance().getApi().likeAnswerComment(commentId, AccountManager.getToken()).compose(RxTransformers.<ResultStatus>ioToMain()).compose
                (RxTransformers.<ResultStatus>bindView(attachedView))
                .subscribe(new NormalSubscriber<ResultStatus>() {
                    @Override
                    public void onSuccess(ResultStatus object) {
                        if (attachedView != null && object != null) {
                            attachedView.updateCount(object.isOk(), position);
                        }
                    }

                    @Override
                    public void onError(ErrorType type, String message) {
                        if (attachedView != null) {
                            attachedView.updateCount(false, position);
                        }
                        ToastUtil.show(message);
                    }
                });
    }

    /**
     * Sends a reply, passing content and name through unchanged, and records each outcome with
     * SensorsPostEvent.reportCommentEvent. The same share value is later handed to
     * refreshComments, and on success that refresh runs at once, whereas postComment waits a
     * second.
     */
    public void replyComment(final String share, String content, String name) {
        BookHelpApiClient.getInstance().getApi().replyBookHelpComment(share, content, name, AccountManager.getToken()).compose(RxTransformers
                .<PostCommentResult>ioToMain()).compose(RxTransformers.<PostCommentResult>bindView(attachedView)).subscribe(new
                                                                                                                         NormalSubscriber<PostCommentResult>() {
                                                                                                                             @Override
                                                                                                                             public void onSuccess(PostCommentResult
                                                                                                                                                           object) {
                                                                                                                                 // When attachedView is null the method returns before any toast
                                                                                                                                 // or analytics call, so no event is recorded.
                                                                                                                                 if (attachedView == null) {
                                                                                                                                     return;
                                                                                                                                 }
                                                                                                                                 // A null body is recorded as a failed event with an
                                                                                                                                 // empty message and a fixed network-error code, and
                                                                                                                                 // the method stops.
                                                                                                                                 if (object == null) {
                                                                                                                                     ToastUtil.show("发布失败，请检查网络或稍后再试");
                                                                                                                                     SensorsPostEvent.reportCommentEvent("书荒", share, false, "", "网络错误");
                                                                                                                                     return;
                                                                                                                                 }
                                                                                                                                 // Every non-null response is recorded before
                                                                                                                                 // branching, with the server's ok flag, message and
                                                                                                                                 // code.
                                                                                                                                 SensorsPostEvent.reportCommentEvent("书荒", share, object.isOk(), object.getMsg(), object.getCode());
                                                                                                                                 if (object.isOk()) {
                                                                                                                                     attachedView.showEmptyView();
                                                                                                                                     // While the content is under review only a toast is
                                                                                                                                     // shown and the list is not refreshed.
                                                                                                                                     if (object.isUgcExamine()) {
                                                                                                                                         ToastUtil.show("你的内容正在审核，请耐心等待");
                                                                                                                                     } else {
                                                                                                                                         refreshComments(share);
                                                                                                                                         ToastUtil.show("回复成功");
                                                                                                                                     }
                                                                                                                                 } else {
                                                                                                                                     // Codes are compared by calling equals on the
                                                                                                                                     // constant, so a null code falls through to the
                                                                                                                                     // generic retry toast.
                                                                                                                                     if ("TOKEN_INVALID".equals
                                                                                                                                             (object.getCode())) {
                                                                                                                                         ToastUtil.show("登录已过期，请重新登录");
                                                                                                                                     } else if ("FORBIDDEN".equals
                                                                                                                                             (object.getCode())) {
                                                                                                                                         // For FORBIDDEN the server message is preferred, and
                                                                                                                                         // the fixed text is used only when it is null or
                                                                                                                                         // empty.
                                                                                                                                         String errorMsg = object.getMsg();
                                                                                                                                         if (TextUtils.isEmpty(errorMsg)) {
                                                                                                                                             errorMsg = "很抱歉，你已被禁止";
                                                                                                                                         }
                                                                                                                                         ToastUtil.show(errorMsg);
                                                                                                                                     } else {
                                                                                                                                         ToastUtil.show("发布失败，请重试");
                                                                                                                                     }
                                                                                                                                 }
                                                                                                                             }

                                                                                                                             @Override
                                                                                                                             public void onError(ErrorType type, String
                                                                                                                                     message) {
                                                                                                                                 // Transport errors are recorded as failed events
                                                                                                                                 // with a fixed message and the error message in the
                                                                                                                                 // code slot.
                                                                                                                                 ToastUtil.show(message);
                                                                                                                                 SensorsPostEvent.reportCommentEvent("书荒", share,
                                                                                                                                         false, "网络异常", message);
                                                                                                                             }
                                                                                                                         });
    }

    /**
     * Posts a new comment only for listType 6; other types go to loadPlaceholder and make no
     * request here.
     */
    public void submitComment(String share, String content) {
        if (listType == 6) {
            postComment(share, content);
        } else {
            loadPlaceholder();
        }
    }

    /**
     * Posts a top-level comment and hands the result to PostCommentSubscriber, which keeps the
     * answer id for the later refresh.
     */
    public final void postComment(final String answerId, String commentText) {
        BookHelpApiClient.getInstance().getApi().postBookHelpComment(answerId, commentText, AccountManager.getToken()).compose(RxTransformers
                .<PostCommentResult>ioToMain()).compose(RxTransformers.<PostCommentResult>bindView(attachedView)).subscribe(new PostCommentSubscriber(this, answerId));
    }

    /**
     * Handles the postComment result with the same logic as replyComment's inline subscriber,
     * apart from the success toast text and the delayed refresh. It is static and reaches the
     * presenter only through the stored reference.
     */
    static class PostCommentSubscriber extends NormalSubscriber<PostCommentResult> {
        private final AnswerCommentPresenter presenter;
        private final String answerId;

        PostCommentSubscriber(AnswerCommentPresenter presenter, String answerId) {
            this.presenter = presenter;
            this.answerId = answerId;
        }

        @Override
        public void onSuccess(PostCommentResult object) {
            // With no attached view the callback ends before any toast or analytics event.
            if (presenter.attachedView == null) {
                return;
            }
            if (object == null) {
                ToastUtil.show("发布失败，请检查网络或稍后再试");
                SensorsPostEvent.reportCommentEvent("书荒", answerId, false, "", "网络错误");
                return;
            }
            SensorsPostEvent.reportCommentEvent("书荒", answerId, object.isOk(), object.getMsg(), object.getCode());
            if (object.isOk()) {
                presenter.attachedView.showEmptyView();
                if (object.isUgcExamine()) {
                    ToastUtil.show("你的内容正在审核，请耐心等待");
                } else {
                    // reload the comments after a short delay
                    presenter.mainHandler.postDelayed(new ReloadRunnable(this), 1000);
                    ToastUtil.show("发布成功");
                }
            } else {
                // Same code handling as replyComment: a null code falls to the generic toast, and
                // FORBIDDEN uses the server message when there is one.
                if ("TOKEN_INVALID".equals(object.getCode())) {
                    ToastUtil.show("登录已过期，请重新登录");
                } else if ("FORBIDDEN".equals(object.getCode())) {
                    String errorMsg = object.getMsg();
                    if (TextUtils.isEmpty(errorMsg)) {
                        errorMsg = "很抱歉，你已被禁止";
                    }
                    ToastUtil.show(errorMsg);
                } else {
                    ToastUtil.show("发布失败，请重试");
                }
            }
        }

        /**
         * Transport failures toast the message and record a failed event with the same argument
         * layout as replyComment's onError.
         */
        @Override
        public void onError(ErrorType type, String message) {
            ToastUtil.show(message);
            SensorsPostEvent.reportCommentEvent("书荒", answerId, false, "网络异常", message);
        }

        /**
         * Deferred task that refreshes comments for the subscriber's answer id; it holds the
         * subscriber, and through it the presenter, until the handler runs it.
         */
        static class ReloadRunnable implements Runnable {
            private final PostCommentSubscriber subscriber;

            ReloadRunnable(PostCommentSubscriber subscriber) {
                this.subscriber = subscriber;
            }

            @Override
            public void run() {
                // listType is read when this runs, not when the post succeeded, so a change during
                // the delay changes which refresh path is taken.
                subscriber.presenter.refreshComments(subscriber.answerId);
            }
        }
    }
}
