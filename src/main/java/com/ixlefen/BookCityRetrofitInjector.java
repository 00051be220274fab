/*
 * Injects a BookCityRetrofitHelper by assigning it straight into the presenter's field, with no
 * null check.
 */
package com.ixlefen;

import com.android.zhuishushenqi.model.http.BookCityRetrofitHelper;

public final class BookCityRetrofitInjector implements MembersInjector<BookCityCommunityPresenter> {

    public static void injectRetrofitHelper(BookCityCommunityPresenter presenter, BookCityRetrofitHelper bookCityRetrofitHelper) {
        presenter.bookCityRetrofitHelper = bookCityRetrofitHelper;
    }
}
