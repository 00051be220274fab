package com.ixlefen;

import com.android.zhuishushenqi.model.http.CategoryRetrofitHelper;

/** Sets the injected fields of a BookCategoryPresenter directly, replacing any earlier value. */
public final class BookCategoryPresenterInjector implements MembersInjector<BookCategoryPresenter> {
    public static void injectRetrofitHelper(BookCategoryPresenter instance, CategoryRetrofitHelper value) {
        instance.categoryHelper = value;
    }

    public static void injectRepository(BookCategoryPresenter instance, FilterHolder value) {
        instance.filterHolder = value;
    }
}
