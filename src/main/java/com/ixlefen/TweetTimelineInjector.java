/*
 * Injects the timeline Retrofit helper by assigning it straight to the presenter's helper field.
 */
package com.ixlefen;

import com.android.zhuishushenqi.model.http.TweetTimeLineRetrofitHelper;

public final class TweetTimelineInjector implements MembersInjector<AttentionPresenter> {
    public static void injectHelper(AttentionPresenter instance, TweetTimeLineRetrofitHelper helper) {
        instance.helper = helper;
    }
}
