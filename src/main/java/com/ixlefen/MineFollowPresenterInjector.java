package com.ixlefen;

import com.android.zhuishushenqi.model.http.MineRetrofitHelper;

/** Sets the injected fields of a MineFollowPresenter directly, replacing any earlier value. */
public final class MineFollowPresenterInjector implements MembersInjector<MineFollowPresenter> {
    public static void injectRetrofitHelper(MineFollowPresenter instance, MineRetrofitHelper value) {
        instance.retrofitHelper = value;
    }
}
