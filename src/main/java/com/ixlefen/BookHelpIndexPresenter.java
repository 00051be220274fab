/*
 * Loads the book-help question feed and, after a successful refresh, its tags and banner, passing
 * each result to the attached BookHelpView. A refresh with a cursor zips three sources: the
 * locally cached ids of questions already shown, the first page and the next page. It then drops
 * already-shown questions from the first page and puts the rest ahead of the next page. A refresh
 * without a cursor fetches only the first page and clears that cache. A load-more fetches just the
 * given page. Every callback checks mView for null before touching it.
 */
package com.ixlefen;

import android.text.TextUtils;

import com.android.zhuishushenqi.httpcore.api.bookhelp.BookHelpApis;
import com.android.zhuishushenqi.model.db.dbhelper.BookHelpQuestionIdsHelper;
import com.android.zhuishushenqi.model.http.response.NormalSubscriber;
import com.sollalix.zhuishushenqi.api.ApiService;
import com.sollalix.zhuishushenqi.httputils.HttpRequestBody;
import com.sollalix.zhuishushenqi.httputils.HttpRequestMethod;
import com.sollalix.zhuishushenqi.model.bookhelp.IndexBannerBean;
import com.sollalix.zhuishushenqi.model.bookhelp.NewBookHelpQuestionBean;
import com.sollalix.zhuishushenqi.model.bookhelp.QuestionTag;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.functions.Function;
import io.reactivex.functions.Function3;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class BookHelpIndexPresenter extends BaseViewPresenter<BookHelpView> implements PresenterContract {

    /**
     * 获取问题列表
     *
     * @param next       下一页的游标，为空时清空本地缓存的问题 id
     * @param isLoadMore 是否为加载更多
     * @param needTags   刷新成功后是否加载标签
     */
    public void loadQuestions(String bookId, String apiType, String sortType, String next, int limit, final boolean isLoadMore, final boolean needTags) {
        Logger2.error("ZssqBookHelpIndexFragment", "next:" + next);
        Flowable rootFlowable;
        // On the refresh path the first page is always requested with an empty cursor, whatever
        // next holds.
        if (!isLoadMore) {
            rootFlowable = BookHelpApiClient.getInstance().getApi().getQuestionList(bookId, apiType, sortType, "", limit, "com.sollalix.zhuishushenqi.newadfree2")
                    .onErrorReturn(new Function<Throwable, NewBookHelpQuestionBean>() {
                        @Override
                        public NewBookHelpQuestionBean apply(Throwable throwable) {
                            return new NewBookHelpQuestionBean();
                        }
                    });
            // Emits the cached shown-question ids once, read when the zip subscribes.
            Flowable cacheFlowable = Flowable.create(new FlowableOnSubscribe<List<String>>() {
                @Override
                public void subscribe(FlowableEmitter<List<String>> emitter) {
                    List<String> cacheQuestionIds = BookHelpQuestionIdsHelper.getInstance().getCacheQuestionIds();
                    emitter.onNext(cacheQuestionIds);
                }
            }, BackpressureStrategy.BUFFER).onErrorReturn(new Function<Throwable, List<String>>() {
                @Override
                public List<String> apply(Throwable throwable) {
                    return new ArrayList<>();
                }
            });
            // A non-empty cursor means the next page is requested alongside the first page.
            if (!TextUtils.isEmpty(next)) {
                Flowable nextFlowable = BookHelpApiClient.getInstance().getApi().getQuestionList(bookId, apiType, sortType, next, limit, "com.sollalix.zhuishushenqi.newadfree2")
                        .onErrorReturn(new Function<Throwable, NewBookHelpQuestionBean>() {
                            @Override
                            public NewBookHelpQuestionBean apply(Throwable throwable) {
                                return new NewBookHelpQuestionBean();
                            }
                        });
                // zip waits for one item from each of the three sources and combines them into a
                // single bean here.
                rootFlowable = Flowable.zip(cacheFlowable, rootFlowable, nextFlowable, new Function3<List<String>, NewBookHelpQuestionBean, NewBookHelpQuestionBean, NewBookHelpQuestionBean>() {
                    @Override
                    public NewBookHelpQuestionBean apply(List<String> cacheQuestionIds, NewBookHelpQuestionBean newBookHelpQuestionBean, NewBookHelpQuestionBean nextNewBookHelpQuestionBean) {
                        List<NewBookHelpQuestionBean.QuestionsBean> questionsBeanList = newBookHelpQuestionBean.getQuestions();
                        List<NewBookHelpQuestionBean.QuestionsBean> nextQuestionsBeanList = nextNewBookHelpQuestionBean.getQuestions();
                        // Example: cache {a, b}, first page [t (top), a, c], next page [d, e].
                        // Here a is removed, leaving [t, c], so exposureRecordEndPos is 2 and the
                        // emitted list is [t, c, d, e].
                        int exposureRecordEndPos;
                        if (!CollectionHelper.isEmpty(cacheQuestionIds) && !CollectionHelper.isEmpty(questionsBeanList)) {
                            // The iterator's remove lets entries be dropped while walking the list
                            // without a ConcurrentModificationException.
                            Iterator<NewBookHelpQuestionBean.QuestionsBean> iterator = questionsBeanList.iterator();
                            while (iterator.hasNext()) {
                                NewBookHelpQuestionBean.QuestionsBean questionsBean = iterator.next();
                                if (questionsBean != null && !questionsBean.isTop()) {//置顶数据不参与去重
                                    //去重，已经显示过的都不显示
                                    boolean isContains = cacheQuestionIds.contains(questionsBean.getId());
                                    if (isContains) {
                                        iterator.remove();
                                        Logger2.error("ZssqBookHelpIndexFragment", "已经显示过的:" + questionsBean.getTitle());
                                    } else {
                                        Logger2.error("ZssqBookHelpIndexFragment", "没有显示过的:" + questionsBean.getTitle());
                                    }
                                }
                            }
                            Logger2.error("ZssqBookHelpIndexFragment", "剩余没显示的个数:" + questionsBeanList.size());
                            // Counts the surviving first-page items, which are the ones placed
                            // ahead of the next page's items.
                            exposureRecordEndPos = questionsBeanList.size();
                        } else {
                            // With no cached ids or an empty first page, the end position is the
                            // fixed value 20.
                            exposureRecordEndPos = 20;
                        }

                        // A failed next-page request falls back to the first-page result.
                        if (!nextNewBookHelpQuestionBean.isOk()) {
                            nextNewBookHelpQuestionBean = newBookHelpQuestionBean;
                        }
                        // nextQuestionsBeanList was read before any fallback, so it still holds
                        // the next response's own list.
                        if (CollectionHelper.isEmpty(nextQuestionsBeanList)) {
                            nextNewBookHelpQuestionBean.setQuestions(questionsBeanList);
                        } else if (!CollectionHelper.isEmpty(questionsBeanList)) {
                            // First-page items go in at index 0 so they come before the next page.
                            // When the first page is empty, the next page's list is kept as it is.
                            nextQuestionsBeanList.addAll(0, questionsBeanList);
                            nextNewBookHelpQuestionBean.setQuestions(nextQuestionsBeanList);
                        }
                        nextNewBookHelpQuestionBean.setExposureRecordEndPos(exposureRecordEndPos);
                        // The cached ids are attached to the result so the view receives them with
                        // the list.
                        nextNewBookHelpQuestionBean.setLocalCacheQuestionIds(cacheQuestionIds);
                        return nextNewBookHelpQuestionBean;
                    }
                });
            } else {
                // A refresh without a cursor starts over, so the stored shown-question ids are
                // deleted and no deduplication is applied.
                BookHelpQuestionIdsHelper.getInstance().deleteAll();
            }
        } else {
            // Load-more has no onErrorReturn, so a failure reaches onError and shows the load-more
            // failure view.
            rootFlowable = BookHelpApiClient.getInstance().getApi().getQuestionList(bookId, apiType, sortType, next, limit, "com.sollalix.zhuishushenqi.newadfree2");
        }

        Flowable finalRootFlowable = rootFlowable;
        // The scheduler transformer is applied first, then the lifecycle binding, before
        // subscribing.
        finalRootFlowable.compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.bindLifecycle(mView))
                .subscribe(new NormalSubscriber<NewBookHelpQuestionBean>() {
                    @Override
                    public void onSuccess(final NewBookHelpQuestionBean result) {
                        if (mView == null) {
                            return;
                        }
                        // A null result is handled as a network failure: a toast plus the empty
                        // state.
                        if (result == null) {
                            ToastUtil.show("网络请求异常");
                            mView.showEmptyData();
                        } else if (result.isOk()) {
                            // Only a refresh reloads tags and banner; load-more just hands the
                            // page to the view.
                            if (isLoadMore) {
                                mView.showLoadMoreDataList(result);
                            } else {
                                mView.showDataList(result);
                                if (needTags) {
                                    loadTags();
                                }
                                loadBanner();
                            }
                        } else {
                            // A non-ok result always shows the empty state. The server message is
                            // toasted only when the bean still carries questions.
                            mView.showEmptyData();
                            if (CollectionHelper.isEmpty(result.getQuestions())) {
                                mView.showEmptyData();
                            } else {
                                ToastUtil.show(result.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onError(ErrorType type, String errorMessage) {
                        // The toast comes before the null check, so it appears even when the view
                        // is gone.
                        ToastUtil.show(errorMessage);
                        if (mView == null) {
                            return;
                        }
                        if (isLoadMore) {
                            mView.showLoadMoreFailView();
                        } else {
                            mView.showErrorData();
                        }
                    }
                });
    }

    /**
     * Requests the tag list. A null, non-ok or empty result, like a failure, only stops the
     * refresh indicator instead of showing tags.
     */
    public void loadTags() {
        String aid_tags = ApiService.getCommunityBaseUrl() + "/bookAid/tags";
        HttpRequestBody.Builder requestBody = new HttpRequestBody.Builder()
                .url(aid_tags)
                .callback(new ResponseCallback<QuestionTag>() {

                    @Override
                    public void onSuccess(QuestionTag result) {
                        if (mView == null) {
                            return;
                        }
                        if (result == null || !result.isOk() || CollectionHelper.isEmpty(result.getTagList())) {
                            mView.hideRefresh();
                        } else {
                            mView.showTags(result.getTagList());
                        }
                    }

                    @Override
                    public void onFailure(ApiError apiError) {
                        if (mView == null) {
                            return;
                        }
                        mView.hideRefresh();
                    }
                });
        HttpExecutor.execute(requestBody.build());
    }

    /**
     * Fetches the discover-banner entry as a GET, parsed into IndexBannerBean, with the callback
     * delivered on the main thread.
     */
    public void loadBanner() {
        String url = ApiHosts.getDiscoverHost() + "/api/discover/pos?alias=discover-banner01&platform=android";
        HttpRequestBody httpRequestBody = new HttpRequestBody.Builder().url(url).uiThread(HttpRequestBody.HttpUiThread.MAINTHREAD).method(HttpRequestMethod.GET).responseClass(IndexBannerBean.class)
                .callback(new ResponseCallback<IndexBannerBean>() {
                    @Override
                    public void onSuccess(IndexBannerBean result) {
                        if (mView == null) {
                            return;
                        }
                        // The banner is shown only for an ok response with data. Otherwise, and on
                        // failure, the view is left untouched.
                        if (result != null && result.isOk() && !CollectionHelper.isEmpty(result.getData())) {
                            mView.showBanner(result);
                        }
                    }

                    @Override
                    public void onFailure(ApiError apiError) {
                    }
                }).build();
        HttpClient.getInstance().execute2(httpRequestBody);
    }
}
