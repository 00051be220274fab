package com.ixlefen;

import com.android.zhuishushenqi.httpcore.api.bookhelp.BookHelpApis;
import com.android.zhuishushenqi.model.http.response.NormalSubscriber;
import com.sollalix.zhuishushenqi.model.bookhelp.NewBookHelpQuestionBean;
import com.sollalix.zhuishushenqi.model.feed.Feed;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

/**
 * Searches the community for a word: the book help questions that match it lead the tab. The
 * server offers no post search, so the post list stays empty and has no further pages.
 */
public class SearchCommunityPresenter {
    private static final int QUESTION_LIMIT = 3;

    private SearchBookCommunityView view;
    private final CompositeDisposable requests = new CompositeDisposable();

    public void setView(SearchBookCommunityView view) {
        this.view = view;
    }

    public void clearView() {
        requests.clear();
        view = null;
    }

    public void search(String searchSource, final String keyword, String token, String start) {
        if (view != null) {
            view.showState(0);
        }
        requests.add(BookHelpApiClient.getInstance().getApi()
                .searchBookquestion("all", keyword, token, start, QUESTION_LIMIT, "com.sollalix.zhuishushenqi.newadfree2")
                .compose(RxTransformers.<NewBookHelpQuestionBean>ioToMain())
                .subscribeWith(new NormalSubscriber<NewBookHelpQuestionBean>() {
                    @Override
                    public void onSuccess(NewBookHelpQuestionBean data) {
                        if (view == null) {
                            return;
                        }
                        List<NewBookHelpQuestionBean.QuestionsBean> questions =
                                data == null || data.getQuestions() == null ? new ArrayList<>() : data.getQuestions();
                        List<Feed> feeds = new ArrayList<>();
                        view.showQuestions(questions);
                        view.showFeeds(feeds, 0);
                        SearchStats.getInstance().reportCommunitySearch(view, keyword, questions);
                        view.showState(questions.isEmpty() ? 3 : 1);
                    }

                    @Override
                    public void onError(NormalSubscriber.ErrorType errorType, String msg) {
                        if (view != null) {
                            view.showState(2);
                        }
                    }
                }));
    }

    /** The next page of posts: there is none. */
    public void searchPosts(String keyword, String start) {
        if (view != null) {
            view.resetLoadingMore();
        }
    }
}
