package com.ixlefen;

import com.sollalix.zhuishushenqi.ui.search.newsearch.entity.SearchResultEntity;

import java.util.List;

/**
 * A search result list as its presenter drives it. List states: 0 loading, 1 results, 2 error,
 * 3 empty; load-more states: 1 complete, 2 failed, 3 no more.
 */
public interface SearchView extends BaseView {
    void showSearchResults(List<SearchResultEntity> results, boolean append);

    void setListState(int state);

    void showLoadMoreViewState(int loadState);

    void finishRefresh();

    void showErrorToast(int messageId);

    void showTip(String tip);

    /** A search came back: the keyword, whether it found books, and the sort and filter used. */
    void onSearchResult(String keyword, boolean hasResult, boolean hasPriceFilter, String sortKey, String filterKey,
            SearchDataStore filterDataStore, int resultCount);
}
