package com.ixlefen;

import com.sollalix.zhuishushenqi.model.bookhelp.NewBookHelpQuestionBean;
import com.sollalix.zhuishushenqi.model.bookhelp.SuggestAddQuestion;

import java.util.List;

/** The book help search page as its presenter drives it. */
public interface BookHelpSearchView extends BaseView {
    void onPromptResult(SuggestAddQuestion bean);

    void onHistoryLoaded(List<String> historyList);

    void onSearchResult(NewBookHelpQuestionBean bean);

    void onMoreResult(NewBookHelpQuestionBean bean);

    void onSearchEmpty();

    void onSearchError();

    void onRefreshState(boolean refresh);
}
