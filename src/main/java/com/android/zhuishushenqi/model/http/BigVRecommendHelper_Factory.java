/*
 * Hands out BigVRecommendHelper objects: create returns the single static INSTANCE, and get builds
 * a new, unshared helper on every call.
 */
package com.android.zhuishushenqi.model.http;

import com.ixlefen.Supplier;

public final class BigVRecommendHelper_Factory implements Supplier<BigVRecommendHelper> {
    private static final BigVRecommendHelper_Factory INSTANCE = new BigVRecommendHelper_Factory();

    public static BigVRecommendHelper_Factory create() {
        return INSTANCE;
    }

    @Override
    public BigVRecommendHelper get() {
        return new BigVRecommendHelper();
    }
}
