package com.ixlefen;

import com.android.zhuishushenqi.httpcore.api.bookhelp.BookHelpApis;
import com.android.zhuishushenqi.model.http.response.NormalSubscriber;
import com.sollalix.zhuishushenqi.model.bookhelp.NewBookHelpQuestionBean;
import com.sollalix.zhuishushenqi.model.bookhelp.SuggestAddQuestion;

import java.util.ArrayList;
import java.util.List;

/**
 * Searches the book help questions: prompts while typing, result pages by cursor, and the last
 * six searched words, newest first.
 */
public class BaseBookHelpSearchPresenter extends BaseViewPresenter<BookHelpSearchView> implements PresenterContract {
    private static final String HISTORY_FILE = "book_help_search_history.txt";
    private List<String> history;

    private BookHelpApis api() {
        return BookHelpApiClient.getInstance().getApi();
    }

    public void loadPrompt(String text) {
        addSubscription(api().getSuggestQuestion(text)
                .compose(RxTransformers.<SuggestAddQuestion>ioToMain())
                .subscribeWith(new NormalSubscriber<SuggestAddQuestion>() {
                    @Override
                    public void onSuccess(SuggestAddQuestion data) {
                        if (mView != null && data != null) {
                            mView.onPromptResult(data);
                        }
                    }
                }));
    }

    /** A page of questions for keyword; next is the cursor ("" for the first page). */
    public void searchQuestions(String keyword, String token, String next, int limit, final boolean more) {
        addSubscription(api().searchBookquestion("all", keyword, token, next, limit, "com.sollalix.zhuishushenqi.newadfree2")
                .compose(RxTransformers.<NewBookHelpQuestionBean>ioToMain())
                .subscribeWith(new NormalSubscriber<NewBookHelpQuestionBean>() {
                    @Override
                    public void onSuccess(NewBookHelpQuestionBean data) {
                        BookHelpSearchView view = mView;
                        if (view == null) {
                            return;
                        }
                        boolean empty = data == null || data.getQuestions() == null || data.getQuestions().isEmpty();
                        if (more) {
                            if (!empty) {
                                view.onMoreResult(data);
                            }
                        } else if (empty) {
                            view.onSearchEmpty();
                        } else {
                            view.onSearchResult(data);
                        }
                    }

                    @Override
                    public void onError(NormalSubscriber.ErrorType errorType, String msg) {
                        if (mView != null && !more) {
                            mView.onSearchError();
                        }
                    }
                }));
    }

    @SuppressWarnings("unchecked")
    public void loadSearchHistory() {
        if (history == null) {
            Object stored = StorageUtils.readSerializedObject(AppConstants.searchHistoryDir, HISTORY_FILE);
            history = stored instanceof List ? (List<String>) stored : new ArrayList<>();
        }
        if (mView != null) {
            mView.onHistoryLoaded(history);
        }
    }

    public void saveSearchHistory(String word) {
        if (history == null) {
            loadSearchHistory();
        }
        history.remove(word);
        if (history.size() >= 6) {
            history.remove(history.size() - 1);
        }
        history.add(0, word);
        StorageUtils.writeSerializedObject(new ArrayList<>(history), AppConstants.searchHistoryDir, HISTORY_FILE);
        if (mView != null) {
            mView.onHistoryLoaded(history);
        }
    }

    public void clearSearchHistory() {
        history = new ArrayList<>();
        StorageUtils.writeSerializedObject(new ArrayList<>(history), AppConstants.searchHistoryDir, HISTORY_FILE);
        if (mView != null) {
            mView.onHistoryLoaded(history);
        }
    }
}
