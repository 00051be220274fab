/*
 * Loads the account screen's data from several back ends and hands each result to the MineView.
 * Each loadX method starts one independent request. The Retrofit-backed loads go through
 * RxTransformers.bindViewWithSchedulers and a NormalSubscriber, while the red-package and shitu
 * loads use plain callbacks. Null bodies, not-ok bodies and the TOKEN_INVALID code each get their
 * own branch. The personal-info load keeps a disk copy of the last good UserInfo under one cache
 * key and reads it back when a later load fails; it also copies the fresh profile into the stored
 * Account through saveAccountUser.
 */
package com.ixlefen;

import android.text.TextUtils;

import com.android.zhuishushenqi.model.http.GoldRetrofitHelper;
import com.android.zhuishushenqi.model.http.MineRetrofitHelper;
import com.android.zhuishushenqi.model.http.RetrofitHelper;
import com.android.zhuishushenqi.model.http.response.NormalSubscriber;
import com.sollalix.zhuishushenqi.model.Account;
import com.sollalix.zhuishushenqi.model.PayBalance;
import com.sollalix.zhuishushenqi.model.RedPackageActiveModel;
import com.sollalix.zhuishushenqi.model.User;
import com.sollalix.zhuishushenqi.model.UserInfo;
import com.sollalix.zhuishushenqi.model.mine.UserFollowModel;
import com.sollalix.zhuishushenqi.model.raffle.ActiveRaffleResult;
import com.sollalix.zhuishushenqi.model.virtualcoin.GoldAndBalanceBean;
import com.sollalix.zhuishushenqi.model.virtualcoin.UserShituInfoBean;
import com.sollalix.zhuishushenqi.user.UserPropertyHelper;

import java.util.HashMap;

public class AccountPresenter extends BaseViewPresenter<MineView> implements PresenterContract {

    public GoldRetrofitHelper goldRetrofitHelper;

    public MineRetrofitHelper mineRetrofitHelper;

    public RetrofitHelper retrofitHelper;

    public void loadCoin() {
        this.goldRetrofitHelper.getCoin().compose(RxTransformers.bindViewWithSchedulers(this.view)).subscribe(new NormalSubscriber<GoldAndBalanceBean>(this.view) {

            @Override
            public void onError(NormalSubscriber.ErrorType errorType, String str) {
            }

            @Override
            public void onSuccess(GoldAndBalanceBean goldAndBalanceBean) {
                // A null body and a not-ok body are told apart: the null case shows a fixed
                // message and the not-ok case passes an empty one; loadFollow uses the same
                // three-way split.
                if (goldAndBalanceBean == null) {
                    AccountPresenter.this.view.showErrorMsg("未知错误");
                } else if (goldAndBalanceBean.isOk()) {
                    AccountPresenter.this.view.onGoldBalanceLoaded(goldAndBalanceBean);
                } else {
                    AccountPresenter.this.view.showErrorMsg("");
                }
            }
        });
    }

    public void loadFollow() {
        this.retrofitHelper.getFollow().compose(RxTransformers.bindViewWithSchedulers(this.view)).subscribe(new NormalSubscriber<UserFollowModel>(this.view) {

            @Override
            public void onError(NormalSubscriber.ErrorType errorType, String str) {
            }

            @Override
            public void onSuccess(UserFollowModel userFollowModel) {
                if (userFollowModel == null) {
                    AccountPresenter.this.view.showErrorMsg("未知错误");
                } else if (userFollowModel.ok) {
                    AccountPresenter.this.view.onFollowListLoaded(userFollowModel);
                } else {
                    AccountPresenter.this.view.showErrorMsg("");
                }
            }
        });
    }

    public void loadRedPackageActive() {
        RedPackageHelper.requestRedPackage(new RequestCallback<RedPackageActiveModel>() {

            @Override
            public void onSuccess(RedPackageActiveModel t) {
                // Success only signals the view; the RedPackageActiveModel itself is not passed
                // on.
                AccountPresenter.this.view.onRedPackageActive();
            }

            @Override
            public void onFailure(ApiError error) {

            }
        });
    }

    public void loadBalance() {
        this.mineRetrofitHelper.getBalance().compose(RxTransformers.bindViewWithSchedulers(this.view)).subscribe(new NormalSubscriber<PayBalance>(this.view) {

            @Override
            public void onError(NormalSubscriber.ErrorType errorType, String str) {
            }

            @Override
            public void onSuccess(PayBalance payBalance) {
                // Branches are tried in order: null body, ok body, the TOKEN_INVALID code, then
                // any other non-empty code shown as it is; a not-ok body whose code is null or
                // empty shows nothing at all.
                if (payBalance == null) {
                    AccountPresenter.this.view.showErrorMsg("未知错误");
                } else if (payBalance.isOk()) {
                    AccountPresenter.this.view.onBalanceLoaded(payBalance);
                } else if (TextUtils.equals(payBalance.getCode(), "TOKEN_INVALID")) {
                    AccountPresenter.this.view.showErrorMsg("帐号无效或过期，请退出登录后重试");
                } else if (!TextUtils.isEmpty(payBalance.getCode())) {
                    AccountPresenter.this.view.showErrorMsg(payBalance.getCode());
                }
            }
        });
    }

    public void loadPersonalInfo() {
        this.mineRetrofitHelper.getPersonalMes().compose(RxTransformers.bindViewWithSchedulers(this.view)).subscribe(new NormalSubscriber<UserInfo>(this.view) {

            @Override
            public void onError(NormalSubscriber.ErrorType type, String message) {
                // On a transport error the message is shown first, then the last UserInfo cached
                // by a successful load, if there is one, is still handed to the view.
                AccountPresenter.this.view.showErrorMsg(message);
                // This key must match the one written by onSuccess below, or the fallback never
                // finds data.
                final UserInfo info = (UserInfo) DiskCacheUtil.readFromFile("savedObject_userinfo");
                if (info != null) {
                    AccountPresenter.this.view.onUserInfoLoaded(info);
                }
            }

            @Override
            public void onSuccess(UserInfo userInfo) {
                // A null body takes the same disk-cache fallback as a transport error, with a
                // fixed message instead of the error text.
                if (userInfo == null) {
                    AccountPresenter.this.view.showErrorMsg("载入失败");
                    final UserInfo info = (UserInfo) DiskCacheUtil.readFromFile("savedObject_userinfo");
                    if (info != null) {
                        AccountPresenter.this.view.onUserInfoLoaded(info);
                    }
                    return;
                }
                if (userInfo.isOk()) {
                    // The view gets the fresh data first. The copy is then written to disk for the
                    // fallbacks above, saved into the stored Account, and its nickname and sex are
                    // sent as profile properties to SensorsAnalysisManager.
                    AccountPresenter.this.view.onUserInfoLoaded(userInfo);
                    DiskCacheUtil.writeToFile(userInfo, "savedObject_userinfo");
                    saveAccountUser(userInfo);
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("nick_name", userInfo.getNickname());
                    map.put("sex", userInfo.getUserSex());
                    SensorsAnalysisManager.profileSetMap(map);
                } else {
                    // A not-ok body shows its code as the message; only TOKEN_INVALID also hands
                    // the app context to AccountManager.onTokenInvalid.
                    AccountPresenter.this.view.showErrorMsg(userInfo.getCode());
                    if ("TOKEN_INVALID".equals(userInfo.getCode())) {
                        AccountManager.onTokenInvalid(GlobalConfig.getInstance().getContext());
                    }
                }
            }
        });
    }

    public void loadShituInfo() {
        ShareApi.getInstance().requestShituInfo(new ObserverHolder.Observer2<UserShituInfoBean>() {

            @Override
            public void onFailure(ApiError error) {

            }

            @Override
            public void onValue(UserShituInfoBean userShituInfoBean) {
                // Null and not-ok bodies are dropped without any message. This callback does not
                // pass through RxTransformers, so it checks the view for null itself before
                // calling it.
                if (userShituInfoBean == null) {
                    return;
                }
                if (userShituInfoBean.isOk()) {
                    if (AccountPresenter.this.view != null) {
                        AccountPresenter.this.view.onShituInfoLoaded(userShituInfoBean);
                    }
                }
            }
        });
    }

    public void loadActiveRaffle() {
        // Without a login no request is made, and the view gets no onRaffleResult call at all.
        if (!AccountManager.isLoggedIn()) {
            return;
        }
        goldRetrofitHelper.getActiveRaffle(AccountManager.getToken())
                .compose(RxTransformers.bindViewWithSchedulers(view))
                .subscribe(new NormalSubscriber<ActiveRaffleResult>(view) {

                    @Override
                    public void onSuccess(ActiveRaffleResult result) {
                        AccountPresenter.this.view.onRaffleResult(result);
                    }

                    @Override
                    public void onError(NormalSubscriber.ErrorType errorType, String errorMsg) {
                        // Errors are reported as a null result, so onRaffleResult must accept
                        // null.
                        AccountPresenter.this.view.onRaffleResult(null);
                    }
                });
    }

    /**
     * Copies the profile fields of a freshly loaded UserInfo onto the User of the stored Account,
     * persists it through UserPropertyHelper and posts AccountUpdatedEvent. With no stored account
     * it does nothing.
     */
    public final void saveAccountUser(UserInfo userInfo) {
        Account account = AccountManager.getAccount();
        if (account != null) {
            User user = account.getUser();
            user.setId(userInfo.getId());
            user.setNickname(userInfo.getNickname());
            user.setAvatar(userInfo.getAvatar());
            user.setLv(userInfo.getLv());
            user.setType(userInfo.getType());
            user.setMobile(userInfo.getMobile());
            // Gender is copied only when not blank, so an empty gender from the server leaves the
            // stored one in place.
            if (ContentTypeUtils.isNotBlank(userInfo.getGender())) {
                user.setGender(userInfo.getGender());
            }
            // The event is posted only after saveAccount returns. Any exception from either call
            // is printed and swallowed, so the caller never sees a failure.
            try {
                UserPropertyHelper.getInstance().saveAccount(account);
                EventBus.getStore().post(new AccountUpdatedEvent());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
