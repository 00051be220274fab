package com.ixlefen;

import android.view.View;

import com.sollalix.zhuishushenqi.mine.widget.MineCoordateView;
import com.sollalix.zhuishushenqi.mine.widget.MineNestedScrollView;
import com.sollalix.zhuishushenqi.model.PayBalance;
import com.sollalix.zhuishushenqi.model.UserInfo;
import com.sollalix.zhuishushenqi.model.mine.UserFollowModel;
import com.sollalix.zhuishushenqi.model.raffle.ActiveRaffleResult;
import com.sollalix.zhuishushenqi.model.virtualcoin.GoldAndBalanceBean;
import com.sollalix.zhuishushenqi.model.virtualcoin.UserShituInfoBean;
import com.zhuishushenqi.R;

import java.util.Date;

/**
 * The home screen's "mine" tab: the user's header (name, avatar, VIP state) over the list of the
 * user's entries, filled from AccountPresenter's loads.
 */
public class MineFragment extends BasePresenterFragment<AccountPresenter> implements MineView {
    private final MineViewHelper viewHelper = new MineViewHelper();
    public MineCoordateView headerView;
    public MineNestedScrollView scrollView;
    private Date nicknameUpdateDate;

    public static MineFragment newInstance() {
        return new MineFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void initInject() {
        AppComponent.getInstance().getComponent().inject(this);
    }

    @Override
    public void initViewAndData(View view) {
        headerView = view.findViewById(R.id.mine_header);
        scrollView = view.findViewById(R.id.mine_scroll);
        headerView.setProxy(viewHelper);
        scrollView.setProxy(viewHelper);
        refreshData();
    }

    /** Loads again when the tab comes into view, so a login or payment elsewhere shows. */
    @Override
    public void onVisible() {
        super.onVisible();
        if (scrollView != null) {
            refreshData();
        }
    }

    /** A sign-in from this tab's login entries shows here when it succeeds. */
    @Subscribe
    public void onLoginSuccess(LoginSuccessEvent event) {
        if (scrollView != null) {
            scrollView.post(this::refreshData);
        }
    }

    /** A tourist signed in (AccountUtils.onLoginSuccess posts LoginEvent) shows here at once. */
    @Subscribe
    public void onLogin(LoginEvent event) {
        if (scrollView != null) {
            scrollView.post(this::refreshData);
        }
    }

    /** A sign-out from the settings shows here at once. */
    @Subscribe
    public void onLogout(LogoutEvent event) {
        if (scrollView != null) {
            scrollView.post(this::refreshData);
        }
    }

    /** A changed profile (nickname, gender, avatar) is read again, and the account keeps the answer. */
    @Subscribe
    public void onUserInfoChanged(UserInfoChangedEvent event) {
        if (scrollView != null) {
            scrollView.post(this::refreshData);
        }
    }

    /** A newly bound phone is read again, and the account keeps it. */
    @Subscribe
    public void onBindNew(BindNewEvent event) {
        if (scrollView != null) {
            scrollView.post(this::refreshData);
        }
    }

    /**
     * The account's loads run only for a logged-in user, a logged-out one gets the logged-out look;
     * the raffle and invite state for all.
     */
    public void refreshData() {
        if (mPresenter == null) {
            return;
        }
        if (AccountManager.isLoggedIn()) {
            mPresenter.loadPersonalInfo();
            mPresenter.loadBalance();
            mPresenter.loadCoin();
            mPresenter.loadFollow();
        } else {
            headerView.reset();
            scrollView.refreshData();
        }
        viewHelper.bindUserState(mPresenter);
    }

    /** When the nickname was last changed; null until the user info arrived. */
    public Date getNicknameUpdateDate() {
        return nicknameUpdateDate;
    }

    @Override
    public void onUserInfoLoaded(UserInfo userInfo) {
        if (userInfo != null) {
            nicknameUpdateDate = userInfo.getNicknameUpdated();
        }
        headerView.updateUserInfo(userInfo);
    }

    @Override
    public void onBalanceLoaded(PayBalance payBalance) {
        headerView.setVipState(payBalance);
        scrollView.showBalance(payBalance);
    }

    @Override
    public void onGoldBalanceLoaded(GoldAndBalanceBean goldAndBalanceBean) {
        scrollView.showGold(goldAndBalanceBean);
    }

    @Override
    public void onRaffleResult(ActiveRaffleResult activeRaffleResult) {
        scrollView.showRaffle(activeRaffleResult);
    }

    @Override
    public void onFollowListLoaded(UserFollowModel userFollowModel) {
        viewHelper.bindFollowModel(scrollView, userFollowModel);
    }

    @Override
    public void onShituInfoLoaded(UserShituInfoBean userShituInfoBean) {
        viewHelper.updateEnterCodeVisibility(scrollView, userShituInfoBean);
    }

    @Override
    public void onRedPackageActive() {
        scrollView.showRedPackage();
    }

    @Override
    public void hideLoading() {
    }
}
