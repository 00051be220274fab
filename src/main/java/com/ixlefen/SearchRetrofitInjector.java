/*
 * Sets the search API straight into a presenter's field from a static method, with no state kept.
 */
package com.ixlefen;

import com.android.zhuishushenqi.model.http.SearchRetrofitHelper;

public final class SearchRetrofitInjector implements MembersInjector<SearchCartoonPresenter> {

    public static void injectSearchApi(SearchCartoonPresenter instance, SearchRetrofitHelper searchApi) {
        instance.searchApi = searchApi;
    }
}
