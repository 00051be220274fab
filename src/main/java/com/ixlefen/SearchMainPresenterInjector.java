package com.ixlefen;

import com.android.zhuishushenqi.model.http.SearchRetrofitHelper;

/** Sets the injected fields of a BaseSearchMainPresenter directly, replacing any earlier value. */
public final class SearchMainPresenterInjector implements MembersInjector<BaseSearchMainPresenter> {
    public static void injectRetrofitHelper(BaseSearchMainPresenter instance, SearchRetrofitHelper value) {
        instance.searchHelper = value;
    }
}
