package com.ixlefen;

/** Reports the word the user searched for, with where it came from and the sort and filter used. */
public final class SearchInputReporter {

    public static void reportSearch(String keyword, boolean hasResult, boolean fromHotSearch, String sortKey, String filterKey) {
        EventParams params = SearchStatParams.buildInputWordParams(fromHotSearch, false, keyword, hasResult, false);
        params.putString("sort_key", sortKey);
        params.putString("filter_key", filterKey);
        SearchTracker.trackSearchInput(params);
    }
}
