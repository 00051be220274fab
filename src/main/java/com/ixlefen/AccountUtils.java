/*
 * Tracks the app's current account and decides whether the user is a tourist, is logged in, or
 * must log in. Callers that need a real account use it to open the login screen. AccountStore
 * supplies the account for every check. When AccountStore has no account, a tourist account is
 * requested from LoginManager. Any account passed to saveAccount or onLoginSuccess clears cached
 * state, is written to the tourist_* preferences and to the user, login and push helpers, and is
 * announced with a LoginEvent. Many public methods are plain aliases of launchLoginIfNeeded,
 * isTourist or needsLogin.
 */
package com.ixlefen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.android.zhuishushenqi.module.login.view.ZssqLoginActivity;
import com.sollalix.zhuishushenqi.model.Account;
import com.sollalix.zhuishushenqi.model.User;
import com.sollalix.zhuishushenqi.time.FreeTime;
import com.sollalix.zhuishushenqi.user.UserPropertyHelper;
import com.sollalix.zhuishushenqi.util.DialogUtil;
import com.sollalix.zhuishushenqi.vip.VipStatus;

public class AccountUtils {
    /** At start: reads the stored account once, so later checks don't go back to the disk; with none, signs in as a tourist. */
    public static void init() {
        AccountStore.getAccount();
        // A tourist account is requested only when AccountStore reports none, and it arrives later
        // through a callback, so init can return before any account exists.
        loginTouristIfNeeded();
    }

	/**
	 * No lighter path exists that only persists the account: saving always runs the whole
	 * login-success sequence, including the event post and the status fetches.
	 */
	public static void saveAccount(Account account){
        onLoginSuccess(account);
	}

	/**
	 * Returns true after opening the login screen, so the caller can drop the action it was about
	 * to take. It returns false and does nothing when needsLogin is false, that is, for a
	 * non-tourist account with both a token and a user.
	 */
	public static boolean launchLoginIfNeeded(Context context) {
		if (needsLogin()) {
			startLoginActivity(context);
			return true;
		}
		return false;
	}


    /**
     * A null result is ignored and a failure is only logged, so the app stays without an account
     * until another call succeeds.
     */
    public static void loginAsTourist() {
        LoginManager.getInstance().loginAsTourist( new ResponseCallback<Account>() {

            @Override
            public void onSuccess(Account data) {
                if (data == null) {
                    return;
                }
                saveAccount(data);
            }

            @Override
            public void onFailure(ApiError error) {
                Logger2.info("LoginHelper", "tourist LoginFail msg:"
                        + error.toString());
            }
        });
    }

    /**
     * Returns null for anyone who isn't a tourist, including when no account is stored. For a
     * tourist it returns the id that onLoginSuccess saved, or an empty string if none was saved.
     */
    public static String getTouristUserId() {
        // 本地存放的游客信息
        if (!isTourist()) {
            return null;
        }
        return SharedPreferencesUtil.getString2(GlobalConfig.getInstance().getContext(), "tourist_account_user_id", "");
    }

    /**
     * 登录成功回调
     */
    public static void onLoginSuccess(@NonNull Account account) {
        // The steps share one try block: if any step throws, for example when account.getUser() is
        // null and user.getId() fails, the remaining steps are skipped and the exception is only
        // printed. The LoginEvent is then never posted.
        try {
            AccountStore.clearCache();
            AppPrefs.reset();
            Context context = GlobalConfig.getInstance().getContext();
            User user = account.getUser();
            // The tourist_* keys are written for every account passed in, not only tourist ones,
            // so isCurrentUser and getTouristUserId compare against the most recent login's user.
            SharedPreferencesUtil.putString(context, "tourist_account_user_id", user.getId());
            SharedPreferencesUtil.putString(context, "tourist_avatar_url", user.getFullAvatar());
            SharedPreferencesUtil.putString(context, "tourist_user_nickname", user.getNickname());
            UserPropertyHelper.getInstance().saveAccount(account);
            UserHelper.getInstance().updateAccount(account);
            LoginResultHandler.registerPushUser(context);
            StepCounter.getInstance().setStageThirty();

            LoginManager.getInstance().setAccount(account);

            //发送登录成功事件
            BusProvider.getStore().post(new LoginEvent(account));

            // The reading-time load and VIP status fetch run last, after LoginManager holds the
            // new account and the event has been posted.
            FreeTime.INSTANCE.loadDayReadTime();
            VipStatus.instance.fetchStatus();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


	/**
	 * Ignores the token, unlike needsLogin. An account whose user exists but whose token is null
	 * therefore counts as logged in here while needsLogin also returns true.
	 */
	public static boolean isLoggedIn() {
		Account account = AccountStore.getAccount();
		return (account != null && account.getUser() != null && !"tourist".equals(account.getUser().getType()));
	}

    /**
     * Returns false for an empty id, when no tourist id is saved, or when AccountStore has no
     * account. Otherwise the id matches either the saved id or the stored user's id. Example: with
     * saved "a" and stored user "b", "a" and "b" give true and "c" gives false.
     */
    public static boolean isCurrentUser(String userId) {
        // 本地存放的游客信息
        if (TextUtils.isEmpty(userId)) return false;
        String touristUserId = SharedPreferencesUtil.getString2(GlobalConfig.getInstance().getContext(), "tourist_account_user_id", "");
        if (!TextUtils.isEmpty(touristUserId)) {
            if (!AccountStore.hasAccount()) return false;
            if (TextUtils.equals(userId, touristUserId)) return true;
            String s = AccountStore.getUserId();
            if (TextUtils.isEmpty(s)) return false;
            return TextUtils.equals(s, userId);
        }
        return false;
    }

    /**
     * A missing account or user gives false, so having no account makes the user neither a tourist
     * nor logged in.
     */
    public static boolean isTourist() {
        Account account = AccountStore.getAccount();
        return account != null && account.getUser() != null && "tourist".equals(account.getUser().getType());
    }

    /**
     * Tourists always need login, as do missing accounts, tokens or users.
     */
    public static boolean needsLogin() {
        Account account = AccountStore.getAccount();
        return account == null || account.getToken() == null || account.getUser() == null || "tourist".equals(account.getUser().getType());
    }
	public static void startLoginActivity(final Context context) {
        final Intent intent = ZssqLoginActivity.createIntent(context);
        // Starting an activity from a non-Activity context such as the application context
        // requires FLAG_ACTIVITY_NEW_TASK, otherwise startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
	}
	
	public static void startLoginActivityWithSource(final Context context, String from) {
		final Intent intent = ZssqLoginActivity.createIntent(context);
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		// Same launch as startLoginActivity, plus the caller's value under the "from" extra.
		intent.putExtra("from", from);
		context.startActivity(intent);
	}

    /**
     * hasAccount also counts a tourist account, so an existing tourist is kept rather than
     * replaced.
     */
    public static void loginTouristIfNeeded() {
        if (!AccountStore.hasAccount()) {
            loginAsTourist();
        }
    }

    /** The names other callers give the login check: each opens the login screen when needed and says so. */
    public static boolean needLogin(Context context) {
        return launchLoginIfNeeded(context);
    }

    public static boolean shouldIntercept(Context context) {
        return launchLoginIfNeeded(context);
    }

    public static boolean shouldBlockClick(Context context) {
        return launchLoginIfNeeded(context);
    }

    public static boolean shouldBlockAction(Context context) {
        return launchLoginIfNeeded(context);
    }

    public static boolean interceptRecharge(Context context) {
        return launchLoginIfNeeded(context);
    }

    /**
     * Unlike the boolean aliases above, this opens the login screen whatever the current account
     * state.
     */
    public static void gotoLogin(Context context) {
        startLoginActivity(context);
    }

    /**
     * isGuest and isGuestMode return exactly isTourist, and isLoginRequired and
     * shouldShowHomeLogin return exactly needsLogin; none of the four opens a screen.
     */
    public static boolean isGuest() {
        return isTourist();
    }

    public static boolean isGuestMode() {
        return isTourist();
    }

    public static boolean isLoginRequired() {
        return needsLogin();
    }

    public static boolean shouldShowHomeLogin() {
        return needsLogin();
    }

    public static boolean isActivityInvalid(Activity activity) {
        return ActivityUtils.isActivityInvalid(activity);
    }

    /** A guest (no logged-in account) may not edit in the community or use the paid voices. */
    public static boolean isRestricted() {
        // Because isLoggedIn ignores the token, an account with a non-tourist user but no token is
        // not restricted here.
        return !isLoggedIn();
    }

    /** Tells a guest what lifts the restriction: the login page opens. */
    public static void showRestriction(Context context) {
        startLoginActivity(context);
    }
}
