package com.ixlefen;

import com.sollalix.zhuishushenqi.model.SearchResultRoot;
import com.sollalix.zhuishushenqi.model.SuggestCompleteRoot;

/** The add-book search page as its presenter drives it: suggestions and results. */
public interface SearchBookView extends BaseView {
    void showSuggestComplete(SuggestCompleteRoot suggestCompleteRoot);

    void showSearchResult(SearchResultRoot resultRoot);
}
