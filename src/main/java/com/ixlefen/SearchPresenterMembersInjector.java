package com.ixlefen;

import com.android.zhuishushenqi.model.http.SearchRetrofitHelper;
import com.android.zhuishushenqi.model.http.CategoryRetrofitHelper;

/** Sets the injected fields of a SearchPresenter directly, replacing any earlier value. */
public final class SearchPresenterMembersInjector implements MembersInjector<SearchPresenter> {
    public static void injectDataStore(SearchPresenter instance, SearchDataStore value) {
        instance.dataStore = value;
    }

    public static void injectSearchRetrofitHelper(SearchPresenter instance, SearchRetrofitHelper value) {
        instance.searchApi = value;
    }

    public static void injectCategoryRetrofitHelper(SearchPresenter instance, CategoryRetrofitHelper value) {
        instance.categoryApi = value;
    }
}
