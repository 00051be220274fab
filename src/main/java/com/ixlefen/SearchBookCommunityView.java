package com.ixlefen;

import com.sollalix.zhuishushenqi.model.bookhelp.NewBookHelpQuestionBean;
import com.sollalix.zhuishushenqi.model.feed.Feed;

import java.util.List;

/**
 * The community tab of the search results as its presenter drives it. States: 0 loading,
 * 1 content, 2 error, 3 empty.
 */
public interface SearchBookCommunityView {
    void showState(int state);

    void showQuestions(List<NewBookHelpQuestionBean.QuestionsBean> topQuestions);

    void showFeeds(List<Feed> items, int totalItems);

    void appendFeeds(List<Feed> items, int totalItems);

    void resetLoadingMore();

    void showToast(int resId);

    void scrollToTop();

    void onEmptyAction();

    void onRefreshStateChanged(boolean isRefreshing);

    void onLoadMoreStateChanged(boolean isLoadingMore);

    /** Where the searched word came from, as the search report names it. */
    String getSearchHint();
}
