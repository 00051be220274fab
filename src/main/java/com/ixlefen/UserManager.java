package com.ixlefen;

import android.app.Activity;

import com.android.zhuishushenqi.module.login.view.ZssqLoginActivity;
import com.sollalix.zhuishushenqi.model.Account;
import com.sollalix.zhuishushenqi.model.User;

import java.util.Calendar;

/**
 * The user's session as the shelf and the splash read it: token, id, VIP state, and the few
 * per-user switches.
 */
public class UserManager {
    private static final UserManager INSTANCE = new UserManager();

    public static UserManager getInstance() {
        return INSTANCE;
    }

    /** Presenters get their own through the injectors; all read the same account. */
    public UserManager() {
    }

    public Account getAccount() {
        return AccountStore.getAccount();
    }

    public User getUser() {
        Account account = getAccount();
        return account == null ? null : account.getUser();
    }

    /** The server's type of the user, sent with the book-store requests. */
    public String getUserType() {
        User user = getUser();
        return user == null ? null : user.getType();
    }

    /** A login or a refresh of the account replaces the one in memory. */
    public void saveAccount(Account account) {
        AccountStore.setAccount(account);
    }

    public void updateAccount(Account account) {
        AccountStore.setAccount(account);
    }

    public void setUserInfo(Account account) {
        AccountStore.setAccount(account);
    }

    public String getToken() {
        return AccountManager.getToken();
    }

    public String getUserId() {
        return AccountManager.getUserId();
    }

    public String getLoginUserId() {
        return getUserId();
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

    /** A VIP reads without ads. */
    public boolean isAdFreeUser() {
        return isVip();
    }

    /** The shelf's daily sign-in, on until the server switches it off. */
    public boolean isSignEnabled() {
        return hasFeature("sign");
    }

    /** The splash ad shows to users who see ads. */
    public boolean shouldShowSplash() {
        return AccountManager.isAdEnabled(GlobalConfig.getInstance().getContext());
    }

    /** A feature the server can switch off (e.g. "activityPop"); on until it does. */
    public boolean hasFeature(String feature) {
        return ConfigManager.getInstance().getBoolean("feature_" + feature, true);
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

    public void logout() {
        AccountManager.clearLoginState();
    }

    /** Opens the login screen, whose result comes back to the activity under requestCode. */
    public void startForResult(Activity activity, int requestCode) {
        activity.startActivityForResult(ZssqLoginActivity.createIntent(activity), requestCode);
    }
}
