/*
 * Fills a CategoryPresenter's retrofitHelper and repository fields by direct assignment, one
 * static method per field, for use by dependency injection.
 */
package com.ixlefen;

import com.android.zhuishushenqi.model.http.CategoryRetrofitHelper;

public final class CategoryMembersInjector implements MembersInjector<CategoryPresenter> {
  public static void injectRetrofitHelper(CategoryPresenter instance,
      CategoryRetrofitHelper retrofitHelper) {
    instance.retrofitHelper = retrofitHelper;
  }

  public static void injectRepository(CategoryPresenter instance,
      FilterHolder repository) {
    instance.repository = repository;
  }
}
