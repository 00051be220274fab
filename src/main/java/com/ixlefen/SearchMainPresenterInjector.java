package com.ixlefen;

import com.android.zhuishushenqi.model.http.SearchRetrofitHelper;

/** Sets the injected fields of a SearchPresenter4 directly, replacing any earlier value. */
public final class SearchMainPresenterInjector implements MembersInjector<SearchPresenter4> {
    public static void injectRetrofitHelper(SearchPresenter4 instance, SearchRetrofitHelper value) {
        instance.searchHelper = value;
    }
}
