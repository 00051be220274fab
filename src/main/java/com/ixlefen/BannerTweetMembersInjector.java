package com.ixlefen;

import com.android.zhuishushenqi.model.http.TweetHotRetrofitHelper;
import com.android.zhuishushenqi.model.http.BannerRetrofitHelper;

/** Sets the injected fields of a FeedPresenter directly, replacing any earlier value. */
public final class BannerTweetMembersInjector implements MembersInjector<FeedPresenter> {
    public static void injectTweetHotHelper(FeedPresenter instance, TweetHotRetrofitHelper value) {
        instance.tweetHotHelper = value;
    }

    public static void injectBannerHelper(FeedPresenter instance, BannerRetrofitHelper value) {
        instance.bannerHelper = value;
    }
}
