package com.ixlefen;

import com.sollalix.zhuishushenqi.ui.search.newsearch.view.adapter.HotRecommendSearchAdapter;

/** Logs what the user sees and picks on the search page. */
public final class SearchLogger {

    public static void logSearchPageShow() {
        Analytics.logEvent("SearchPageShow", EventParams.create());
    }

    public static void logSearchShow() {
        Analytics.logEvent("SearchRecommendShow", EventParams.create());
    }

    public static void logSearchResultShow(String keyword) {
        Analytics.logEvent("SearchResultShow", EventParams.create().putString("keyword", keyword));
    }

    public static void logKeywordClick(String keyword) {
        Analytics.logEvent("SearchKeywordClick", EventParams.create().putString("keyword", keyword));
    }

    public static void logSortWordsClick(HotRecommendSearchAdapter.SortWords item) {
        Analytics.logEvent("SearchSortWordsClick", EventParams.create().putString("book_id", item.getBookId()));
    }
}
