/*
 * Assigns the given retrofit helper directly to the retrofitHelper field of a BookCityPresenter
 * instance, with no checks.
 */
package com.ixlefen;

import com.android.zhuishushenqi.model.http.BookCityRetrofitHelper;

public final class BookCityPresenterMembersInjector implements MembersInjector<BookCityPresenter> {

  public static void injectRetrofitHelper(BookCityPresenter instance, BookCityRetrofitHelper retrofitHelper) {
    instance.retrofitHelper = retrofitHelper;
  }
}
