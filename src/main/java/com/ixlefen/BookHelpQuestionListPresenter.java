package com.ixlefen;

import com.android.zhuishushenqi.httpcore.api.bookhelp.BookHelpApis;
import com.android.zhuishushenqi.model.http.response.NormalSubscriber;
import com.sollalix.zhuishushenqi.model.bookhelp.NewBookHelpQuestionBean;

/**
 * Loads the questions of one tab of the user's questions to answer ("all", "wait"), a cursor page
 * at a time: the first page replaces the list, later pages are added to it.
 */
public class BookHelpQuestionListPresenter extends BaseViewPresenter<BookHelpQuestionListView> implements PresenterContract {

    public void loadQuestions(String token, String tab, String next, int limit, final boolean loadMore) {
        BookHelpApiClient.getInstance().getApi()
                .getInviteAnswerQuestions(token, tab, next == null ? "" : next, limit, AccountManager.getUserId())
                .compose(RxTransformers.<NewBookHelpQuestionBean>ioToMain())
                .compose(RxTransformers.<NewBookHelpQuestionBean>bindView(view))
                .subscribe(new NormalSubscriber<NewBookHelpQuestionBean>() {
                    @Override
                    public void onSuccess(NewBookHelpQuestionBean bean) {
                        if (view == null) {
                            return;
                        }
                        if (bean == null || !bean.isOk()) {
                            onError(ErrorType.SERVERERROR, bean == null ? "" : bean.getMsg());
                        } else if (loadMore) {
                            view.showLoadMoreDataList(bean);
                        } else if (bean.getQuestions() == null || bean.getQuestions().isEmpty()) {
                            view.showEmptyData();
                        } else {
                            view.showDataList(bean);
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
                            view.showErrorData();
                        }
                    }
                });
    }
}
