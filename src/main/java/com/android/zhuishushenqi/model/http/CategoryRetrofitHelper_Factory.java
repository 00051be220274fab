/*
 * create() returns a single static factory, while get() builds a new CategoryRetrofitHelper on
 * each call, so two get() calls never return the same helper.
 */
package com.android.zhuishushenqi.model.http;

import com.ixlefen.Supplier;

public final class CategoryRetrofitHelper_Factory
        implements Supplier<CategoryRetrofitHelper> {
    private static final CategoryRetrofitHelper_Factory INSTANCE = new CategoryRetrofitHelper_Factory();

    public static CategoryRetrofitHelper_Factory create() {
        return INSTANCE;
    }

    @Override
    public CategoryRetrofitHelper get() {
        return new CategoryRetrofitHelper();
    }
}
