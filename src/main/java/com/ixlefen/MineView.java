package com.ixlefen;

import com.sollalix.zhuishushenqi.model.PayBalance;
import com.sollalix.zhuishushenqi.model.UserInfo;
import com.sollalix.zhuishushenqi.model.mine.UserFollowModel;
import com.sollalix.zhuishushenqi.model.raffle.ActiveRaffleResult;
import com.sollalix.zhuishushenqi.model.virtualcoin.GoldAndBalanceBean;
import com.sollalix.zhuishushenqi.model.virtualcoin.UserShituInfoBean;

/**
 * Load results arrive one callback per data kind. Errors go through BaseView, and hideLoading
 * is called separately.
 */
public interface MineView extends BaseView {
    void onBalanceLoaded(PayBalance payBalance);

    void onRaffleResult(ActiveRaffleResult activeRaffleResult);

    void onUserInfoLoaded(UserInfo userInfo);

    void onGoldBalanceLoaded(GoldAndBalanceBean goldAndBalanceBean);

    void hideLoading();

    void onFollowListLoaded(UserFollowModel userFollowModel);

    void onShituInfoLoaded(UserShituInfoBean userShituInfoBean);

    /** A red packet activity is running for this user. */
    void onRedPackageActive();
}
