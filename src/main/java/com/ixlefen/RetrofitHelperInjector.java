/*
 * Injects a BookCityRetrofitHelper into a BookCityBannerPresenter by assigning its retrofitHelper
 * field directly, replacing any earlier value.
 */
package com.ixlefen;

import com.android.zhuishushenqi.model.http.BookCityRetrofitHelper;

public final class RetrofitHelperInjector implements MembersInjector<BookCityBannerPresenter> {
   public static void injectRetrofitHelper(BookCityBannerPresenter instance, BookCityRetrofitHelper retrofitHelper) {
      instance.retrofitHelper = retrofitHelper;
   }
}
