package com.ixlefen;

import com.android.zhuishushenqi.model.http.MineRetrofitHelper;

/** The follow screen's presenter: it holds the user helpers the screen's pages share. */
public class MineFollowPresenter extends BaseViewPresenter<BaseView> implements PresenterContract {
    public MineRetrofitHelper retrofitHelper;
}
