/*
 * Supplies a CategoryPage with its category HTTP helper by writing the public field directly.
 */
package com.ixlefen;

import com.android.zhuishushenqi.model.http.CategoryRetrofitHelper;

public final class CategoryPageInjector implements MembersInjector<CategoryPage> {
    public static void inject(CategoryPage instance, CategoryRetrofitHelper proxy) {
        instance.retrofitHelper = proxy;
    }

}
