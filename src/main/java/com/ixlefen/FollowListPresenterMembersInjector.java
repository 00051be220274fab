package com.ixlefen;

import com.android.zhuishushenqi.model.http.MineRetrofitHelper;

/** Sets the injected fields of a FollowListPresenter directly, replacing any earlier value. */
public final class FollowListPresenterMembersInjector implements MembersInjector<FollowListPresenter> {
    public static void injectMineHelper(FollowListPresenter instance, MineRetrofitHelper value) {
        instance.retrofitHelper = value;
    }
}
