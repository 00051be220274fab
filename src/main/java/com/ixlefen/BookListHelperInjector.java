/*
 * Sets the BookListRetrofitHelper on a BookListEditPresenter by writing its bookListApi field
 * directly.
 */
package com.ixlefen;

import com.android.zhuishushenqi.model.http.BookListRetrofitHelper;

public final class BookListHelperInjector implements MembersInjector<BookListEditPresenter> {

   public static void injectHelper(BookListEditPresenter instance, BookListRetrofitHelper helper) {
      instance.bookListApi = helper;
   }
}
