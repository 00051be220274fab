/*
 * A Supplier whose create returns one shared factory, while each get builds a new
 * TweetCacheHelper, separate from the one getInstance keeps.
 */
package com.android.zhuishushenqi.model.db.dbhelper;

import com.ixlefen.Supplier;

public final class TweetCacheHelper_Factory implements Supplier {

    private static final TweetCacheHelper_Factory INSTANCE = new TweetCacheHelper_Factory();

    public static TweetCacheHelper_Factory create() {
        return INSTANCE;
    }

    @Override
    public TweetCacheHelper get() {
        return new TweetCacheHelper();
    }

}
