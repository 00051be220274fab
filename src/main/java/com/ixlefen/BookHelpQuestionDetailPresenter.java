package com.ixlefen;

import android.text.TextUtils;

import com.android.zhuishushenqi.httpcore.api.bookhelp.BookHelpApis;
import com.android.zhuishushenqi.model.http.response.NormalSubscriber;
import com.sollalix.zhuishushenqi.model.bookhelp.AttentionResult;
import com.sollalix.zhuishushenqi.model.DeleteResult;
import com.sollalix.zhuishushenqi.model.bookhelp.PostQuestionResult;
import com.sollalix.zhuishushenqi.model.bookhelp.NewBookHelpAnswers;
import com.sollalix.zhuishushenqi.model.bookhelp.QuestionDetailBean;

/**
 * The question screen: loads the question, then its answers page by page (the first page through
 * appendAnswers, later pages through showAnswers, none at all through hideLoading), and follows or
 * unfollows it (showAuthorName and showTitle tell the screen which).
 */
public class BookHelpQuestionDetailPresenter extends BaseViewPresenter<BookHelpQuestionDetailView> implements PresenterContract {
    public static final String PACKAGE_NAME = "com.sollalix.zhuishushenqi.newadfree2";

    public BookHelpApis api() {
        return BookHelpApiClient.getInstance().getApi();
    }

    public void loadQuestion(final String questionId, final String token, final String tab, final String next, final int limit) {
        api().getQuestionDetail(questionId, token).compose(RxTransformers.<QuestionDetailBean>ioToMain())
                .compose(RxTransformers.<QuestionDetailBean>bindView(view))
                .subscribe(new NormalSubscriber<QuestionDetailBean>() {
                    @Override
                    public void onSuccess(QuestionDetailBean bean) {
                        if (view == null) {
                            return;
                        }
                        if (bean == null || !bean.isOk() || bean.getQuestion() == null) {
                            view.showErrorMsg(bean == null || TextUtils.isEmpty(bean.getMsg()) ? "加载失败" : bean.getMsg());
                            return;
                        }
                        view.showQuestion(bean.getQuestion());
                        // The question's best answer, when present, is the user's own.
                        view.setEmpty(bean.getQuestion().getBestAnswer() != null);
                        loadAnswers(questionId, token, tab, next, limit, false);
                    }

                    @Override
                    public void onError(ErrorType type, String msg) {
                        if (view != null) {
                            view.showErrorMsg(msg);
                        }
                    }
                });
    }

    public void loadAnswers(String questionId, String token, String tab, String next, int limit, final boolean loadMore) {
        api().getAnswerList(questionId, token, tab, next, limit, PACKAGE_NAME).compose(RxTransformers.<NewBookHelpAnswers>ioToMain())
                .compose(RxTransformers.<NewBookHelpAnswers>bindView(view))
                .subscribe(new NormalSubscriber<NewBookHelpAnswers>() {
                    @Override
                    public void onSuccess(NewBookHelpAnswers answers) {
                        if (view == null) {
                            return;
                        }
                        if (answers == null || !answers.isOk()) {
                            onError(ErrorType.SERVERERROR, "加载失败");
                        } else if (loadMore) {
                            view.showAnswers(answers);
                        } else if (answers.getAnswers() == null || answers.getAnswers().isEmpty()) {
                            view.hideLoading();
                        } else {
                            view.appendAnswers(answers);
                        }
                    }

                    @Override
                    public void onError(ErrorType type, String msg) {
                        if (view == null) {
                            return;
                        }
                        if (loadMore) {
                            view.showLoadMoreFailView();
                        } else {
                            view.showErrorMsg(msg);
                        }
                    }
                });
    }

    public void followQuestion(final String questionId) {
        api().attentionQuestion(questionId, AccountManager.getToken()).compose(RxTransformers.<AttentionResult>ioToMain())
                .compose(RxTransformers.<AttentionResult>bindView(view))
                .subscribe(new NormalSubscriber<AttentionResult>() {
                    @Override
                    public void onSuccess(AttentionResult result) {
                        if (result == null || !result.isOk()) {
                            ToastUtil.show("关注问题失败");
                        } else if (view != null) {
                            view.showAuthorName(questionId);
                        }
                    }

                    @Override
                    public void onError(ErrorType type, String msg) {
                        ToastUtil.show(msg);
                    }
                });
    }

    public void unfollowQuestion(final String questionId) {
        api().cancelAttentionQuestion(questionId, AccountManager.getToken()).compose(RxTransformers.<AttentionResult>ioToMain())
                .compose(RxTransformers.<AttentionResult>bindView(view))
                .subscribe(new NormalSubscriber<AttentionResult>() {
                    @Override
                    public void onSuccess(AttentionResult result) {
                        if (result == null || !result.isOk()) {
                            ToastUtil.show("取消关注失败");
                        } else if (view != null) {
                            view.showTitle(questionId);
                        }
                    }

                    @Override
                    public void onError(ErrorType type, String msg) {
                        ToastUtil.show(msg);
                    }
                });
    }
    /** Deletes the user's own question; the screen is told through showLoadMoreView. */
    public void deleteQuestion(String questionId) {
        api().deleteQuestion(questionId, AccountManager.getToken()).compose(RxTransformers.<DeleteResult>ioToMain())
                .compose(RxTransformers.<DeleteResult>bindView(view))
                .subscribe(new NormalSubscriber<DeleteResult>() {
                    @Override
                    public void onSuccess(DeleteResult result) {
                        if (result == null || !result.isOk()) {
                            ToastUtil.show("删除失败");
                        } else if (view != null) {
                            view.showLoadMoreView();
                        }
                    }

                    @Override
                    public void onError(ErrorType type, String msg) {
                        ToastUtil.show(msg);
                    }
                });
    }

    public void reportQuestion(String questionId, String reason) {
        api().reportQuestion(questionId, AccountManager.getToken(), reason).compose(RxTransformers.<PostQuestionResult>ioToMain())
                .compose(RxTransformers.<PostQuestionResult>bindView(view))
                .subscribe(new NormalSubscriber<PostQuestionResult>() {
                    @Override
                    public void onSuccess(PostQuestionResult result) {
                        ToastUtil.show(result != null && result.isOk() ? "举报成功，我们会尽快处理" : "举报失败");
                    }

                    @Override
                    public void onError(ErrorType type, String msg) {
                        ToastUtil.show(msg);
                    }
                });
    }
}
