package com.ixlefen;

import android.app.Activity;

import com.android.zhuishushenqi.module.login.view.ZssqLoginActivity;
import com.sollalix.zhuishushenqi.model.Account;
import com.sollalix.zhuishushenqi.model.User;

import java.util.Calendar;

/**
 * The user's session as the presenters and the splash read it: account, token, id, VIP state and
 * the few per-user switches. Presenters get their own instance by injection; all read the same
 * stored account.
 */
public class UserHelper {
    private static final UserHelper INSTANCE = new UserHelper();

    public static UserHelper getInstance() {
        return INSTANCE;
    }

    public Account getAccount() {
        return AccountManager.getAccount();
    }

    public User getUser() {
        Account account = getAccount();
        return account == null ? null : account.getUser();
    }

    public String getToken() {
        return AccountManager.getToken();
    }

    public String getUserId() {
        return AccountManager.getUserId();
    }

    public String getLoginUserId() {
        return AccountManager.getLoginUserId();
    }

    /** The account's type ("normal", "tourist", ...), "" without an account. */
    public String getUserType() {
        User user = getUser();
        return user == null || user.getType() == null ? "" : user.getType();
    }

    public boolean isLogin() {
        return AccountManager.isLoggedIn();
    }

    public boolean isLoggedIn() {
        return isLogin();
    }

    public boolean isVip() {
        return AccountManager.isVipUser();
    }

    public boolean isVipUser() {
        return isVip();
    }

    public boolean isMonthlyVip() {
        return isVip();
    }

    /** A user who sees no ads: a VIP, or anyone while the server has ads off. */
    public boolean isAdFreeUser() {
        return !AccountManager.isAdEnabled(GlobalConfig.getInstance().getContext());
    }

    /** The splash ad shows to users who see ads. */
    public boolean shouldShowSplash() {
        return !isAdFreeUser();
    }

    /** A feature the server can switch off (e.g. "activityPop"); on until it does. */
    public boolean hasFeature(String feature) {
        return ConfigManager.getInstance().getBoolean("feature_" + feature, true);
    }

    /** The shelf's sign-in entry shows for logged-in users unless switched off. */
    public boolean isSignEnabled() {
        return isLogin() && hasFeature("shelfSign");
    }

    /** The shelf's sign-in entry hides once the welfare page was opened from it today. */
    public boolean isShelfSignHidden() {
        return ConfigManager.getInstance().getInt("welfare_clicked_day", 0) == today();
    }

    public void markWelfareClicked() {
        ConfigManager.getInstance().putInt("welfare_clicked_day", today());
    }

    /** Today as yyyyMMdd. */
    private static int today() {
        Calendar now = Calendar.getInstance();
        return now.get(Calendar.YEAR) * 10000 + (now.get(Calendar.MONTH) + 1) * 100 + now.get(Calendar.DAY_OF_MONTH);
    }

    /** Keeps the account of a login, on disk and in memory. */
    public void saveAccount(Account account) {
        LoginManager.getInstance().saveAccount(account);
    }

    /** Takes a changed account into memory (the saved one is written by the caller). */
    public void updateAccount(Account account) {
        AccountStore.setAccount(account);
    }

    /** The account in memory; null forgets it (a logout). */
    public void setUserInfo(Account account) {
        AccountStore.setAccount(account);
    }

    public void logout() {
        AccountManager.clearLoginState();
    }

    /** Opens the login screen, whose result comes back to the activity under requestCode. */
    public void startForResult(Activity activity, int requestCode) {
        activity.startActivityForResult(ZssqLoginActivity.createIntent(activity), requestCode);
    }
}
