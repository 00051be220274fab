/*
 * Static steps that run after a login attempt. handleLoginResult reports a failed or incomplete
 * login with a toast and a tracking event. finishLoginFlow wipes old session data, caches the new
 * account, refetches status modules and starts a conversion-count load with an
 * AccountActionCallback. handleLoginSuccess stops audio, sets the step stage, records the sign-in,
 * follows any pending in-app link, refreshes user state, binds push and closes the login screen.
 * State passes between these steps through singletons such as LoginSourceManager and
 * AccountManager, and through shared preferences.
 */
package com.ixlefen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.android.zhuishushenqi.module.login.LoginConstants;
import com.android.zhuishushenqi.module.login.view.ZssqLoginActivity;
import com.android.zhuishushenqi.module.task.autosign.SignStatus;
import com.android.zhuishushenqi.module.task.redpacket.logic.ConvertHelper;
import com.umeng.analytics.MobclickAgent;
import com.sollalix.zhuishushenqi.model.Account;
import com.sollalix.zhuishushenqi.model.InsideLinkType;
import com.sollalix.zhuishushenqi.model.NewUserAttribute;
import com.sollalix.zhuishushenqi.reader.txtreader.activity.ReaderNewActivity;
import com.sollalix.zhuishushenqi.time.FreeTime;
import com.sollalix.zhuishushenqi.ui.home.HomeActivity;
import com.sollalix.zhuishushenqi.ui.recharge.unite.UnitePayActivity;
import com.sollalix.zhuishushenqi.user.UserPropertyHelper;
import com.sollalix.zhuishushenqi.vip.VipStatus;
import com.zhuishushenqi.R;

import java.util.HashMap;

import kotlin.Unit;

public class LoginResultHandler {

    /**
     * Adapter for callers that expect a kotlin Unit; it runs handleLoginSuccess and returns null,
     * so callers should not use the returned value.
     */
    public static Unit invokeLoginSuccess(Account account, int loginType, Activity activity) {
        handleLoginSuccess(account, loginType, activity);
        return null;
    }
    /**
     * Order matters here: dispatchPostLoginLink reads the pending link and login source before
     * clearPendingLink runs at the end. Any pending link has already been started by the time
     * closeLoginActivity runs.
     */
    public static void handleLoginSuccess(Account account, int type, Activity activity) {
        AudioPlayerManager.getInstance().stop();
        handleLoginPageFlag(activity);

        // Reward mode is switched on for every successful login, whatever the login type.
        FeatureSwitch.setRewardMode(activity, true);
        reportSignInEvent(account, type, activity);
        dispatchPostLoginLink(account, activity);
        refreshUserState(account);
        registerPushUser(activity);
        closeLoginActivity(activity);
        LoginSourceManager.clearPendingLink();

        BookInfoConfigManager.getInstance().loadDetailConfig();
    }
    /**
     * A null account is not saved, and the login-from record then gets a null token with the same
     * fl-open tag. The session and channel singletons are cleared only after the new account is
     * stored.
     */
    public static void refreshUserState(Account account) {
        if (account != null) {
            LoginManager.getInstance().saveAccount(account);
        }
        AccountManager.saveLoginFrom(account != null ? account.getToken() : null, "fl-open");
        UserLimitHelper.requestUserLimit();
        // flush runs before reset, so whatever has accumulated is flushed before the stats are
        // cleared.
        AppStats.instance.flush();
        AppStats.instance.reset();
        ReaderManager.getInstance().setLocked(false, true);

        SessionInfo.clearInstance();
        ChannelManager.clearChannel();
    }

    /**
     * Opens the page tied to the pending in-app link, matched by name. WELFARE opens the welfare
     * page only if AccountManager reports a login. CHARGE opens the unified payment screen. MINE
     * opens the home screen with tab index 4 and the specific-pager flag. Any other name, or no
     * link at all, opens nothing. In every case a LoginSuccessEvent carrying the login source is
     * posted afterwards and a success toast is shown.
     */
    public static void dispatchPostLoginLink(Account account, Activity activity) {
        InsideLinkType linkType = LoginSourceManager.getInstance().getLinkType();
        if (linkType != null) {
            String linkName = linkType.getName();
            if (TextUtils.equals(InsideLinkType.WELFARE.getName(), linkName)) {
                if (AccountManager.isLogin(activity)) {
                    NewUserWelfareManager.openWelfarePageWithCode(activity, -99, false, null, -1, -1);
                }
            } else if (TextUtils.equals(InsideLinkType.CHARGE.getName(), linkName)) {
                UnitePayActivity.startActivity(activity, "");
            } else if (TextUtils.equals(InsideLinkType.MINE.getName(), linkName)) {
                Intent in = HomeActivity.createStartIntent(activity);
                in.putExtra("home_tab_index", 4);
                in.putExtra("extra_select_specific_pager", true);
                activity.startActivity(in);
            }
        }
        // The event is posted even when no link is pending, so subscribers hear about every call.
        LoginConstants.Source source = LoginSourceManager.getInstance().getLoginSource();
        LoginSuccessEvent success = new LoginSuccessEvent(account);
        success.setSource(source);
        EventBus.getStore().post(success);
        ToastUtil.showToast(activity, "登录成功");
    }

    /**
     * First resets the shared dialog flag, then sets the step stage. A ZssqLoginActivity started
     * with KEY_FROM equal to newUser gets stage ten. Any other ZssqLoginActivity, and any other
     * activity, gets stage twenty.
     */
    public static void handleLoginPageFlag(Activity activity) {
        ZssqLoginActivity.dialogShown = false;
        if (activity instanceof ZssqLoginActivity) {
            if (!TextUtils.isEmpty(activity.getIntent().getStringExtra("KEY_FROM")) && "newUser".equals(activity.getIntent().getStringExtra("KEY_FROM"))) {
                StepCounter.getInstance().setStageTen();
            } else {
                StepCounter.getInstance().setStageTwenty();
            }
        } else {
            StepCounter.getInstance().setStageTwenty();
        }
    }
    /**
     * Binds the push alias once per user. The AuthLoginPushUser preference is written as the user
     * id plus "+true", and a later call skips binding while the stored value contains the current
     * id. For example, with "42+true" stored, user 42 is skipped, while user 7 rebinds and
     * overwrites the value. The stored client id is bound to the user only when both ids are
     * non-empty.
     */
    public static void registerPushUser(Context context) {
        String userId = AccountManager.getUserId();
        String pushUser = SharedPreferencesUtil.getString2(GlobalConfig.getInstance().getContext().getApplicationContext(), "AuthLoginPushUser", "");
        if ("".equals(pushUser) || !pushUser.contains(userId)) {
            SharedPreferencesUtil.putString(GlobalConfig.getInstance().getContext().getApplicationContext(), "AuthLoginPushUser", AccountManager.getUserId() + "+true");
            ManagerProvider.getDataManager().bindAlias2(GlobalConfig.getInstance().getContext().getApplicationContext(), userId);
            ReaderManager.getInstance().onResume();
            String clientId = SharedPreferencesUtil.getString2(context, "ge_tui_giuid", "");
            if (!TextUtils.isEmpty(clientId) && !TextUtils.isEmpty(userId)) {
                LoginStateChecker.bindPushId(userId, clientId);
            }
        }
    }

    /**
     * Posts the gender and liked categories that have not been posted yet. The attribute comes
     * from AdStateHolder in memory or, failing that, from the disk cache. Returns quietly when
     * there is no account, no token or no attribute. Each post builds its own request with the
     * account token.
     */
    public static void postNewUserAttributes(Account account) {
        if (account == null || account.getToken() == null) {
            return;
        }
        NewUserAttribute attribute = AdStateHolder.getInstance().getNewUserAttribute();
        if (attribute == null) {
            attribute = (NewUserAttribute) DiskCacheUtil.readFromFile("new_user_attribute");
        }
        if (attribute != null) {
            if (!attribute.isPostGender()) {
                UserAttributeRequest.create(attribute, account.getToken()).postGender();
            }
            if (!attribute.isPostLikeCate()) {
                UserAttributeRequest.create(attribute, account.getToken()).postLikeCate();
            }
        }
    }

    /**
     * Clears the login state, the app prefs and the session preferences; the session edit is
     * applied with apply(), which writes to disk asynchronously.
     */
    public static void resetSessionData() {
        AccountManager.clearLoginState();
        AppPrefs.clear();
        PreferenceManager2.getSessionPrefs().prefs().edit().clear().apply();
    }

    /**
     * A null account shows the network toast, closes the login screen and is tracked only when an
     * error code was given. For a non-null account, any code is tracked first, and the code then
     * picks the toast. An account with no code, or with an unlisted code, gets the same network
     * message.
     */
    public static void handleLoginResult(Account account, Activity activity, int loginFlag, String errorCode) {
        if (null == account) {
            ToastUtil.showToast("登录失败，请检查网络或者稍后再试");
            closeLoginActivity(activity);
            if (!TextUtils.isEmpty(errorCode)) {
                trackLoginFailure(loginFlag, errorCode);
            }
            return;
        }
        if (!TextUtils.isEmpty(account.getCode())) {
            trackLoginFailure(loginFlag, account.getCode());
        }
        String code = account.getCode();
        // Wating_Login_Off opens the cancel-logout dialog only when a token is present; without a
        // token it falls through to the generic network toast.
        if ("Wating_Login_Off".equals(code) && !TextUtils.isEmpty(account.getToken())) {
            TextColorUtils.showCancelLogoutDialog(activity, account.getToken());
            return;
        }
        if ("INVALID_PARAMS".equals(code) || "INVALID_CODE".equals(code)) {
            ToastUtil.showToast("请输入正确的验证码");
        } else if ("AUTHENTICATION_FAILED".equals(code)) {
            ToastUtil.showToast(activity.getResources().getString(R.string.auth_invalid));
        } else if ("BANNED_USER".equals(code)) {
            ToastUtil.showToast("登录失败，该账户被封禁");
        } else if ("BANNED_PLATFORM".equals(code)) {
            ToastUtil.showToast("新用户暂不支持微博登录哦~");
        } else {
            ToastUtil.showToast("登录失败，请检查网络或者稍后再试");
        }
    }

    /**
     * Runs only for a non-null account whose activity is a ZssqLoginActivity or ReaderNewActivity
     * that is neither finishing nor destroyed. Old session data is cleared before
     * cacheUserProfile, so the new account's data is written onto a cleared state. The refetches,
     * the audio reset and the conversion-count load follow in that order.
     */
    public static void finishLoginFlow(Account account, int platform, Activity activity) {
        if (account == null) {
            return;
        }
        if (!(activity instanceof ZssqLoginActivity) && !(activity instanceof ReaderNewActivity)) {
            return;
        }
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            resetSessionData();
            cacheUserProfile(account, platform);
            refreshStatusModules();
            AudioConfig.reset();
            ConvertHelper.Companion.getLazyInstance().loadConvertNumAfterLogin(
                    new AccountActionCallback(account, platform, activity));
        }
    }

    /**
     * Maps the platform code to a display name: -2 and 0 to 6 are known, 5 and 6 share one name,
     * and anything else gives an empty name. The error code is then matched by substring, with the
     * checks run in order. errorCode must be non-null; both callers in this class pass only
     * non-empty codes. For example, platform 4 with ERR_INVALID_CODE lands in the
     * verification-code category, while code TIMEOUT becomes the network-error label followed by
     * TIMEOUT.
     */
    public static void trackLoginFailure(int platform, String errorCode) {
        String platformName;
        switch (platform) {
            case -2:
                platformName = "华为登录";
                break;
            case 0:
                platformName = "QQ";
                break;
            case 1:
                platformName = "微信";
                break;
            case 2:
                platformName = "微博";
                break;
            case 3:
                platformName = "小米";
                break;
            case 4:
                platformName = "手机验证码";
                break;
            case 5:
            case 6:
                platformName = "一键登录";
                break;
            default:
                platformName = "";
                break;
        }
        String errorType;
        if (errorCode.contains("INVALID_PARAMS") || errorCode.contains("INVALID_CODE")) {
            errorType = "验证码错误";
        } else if (errorCode.contains("AUTHENTICATION_FAILED")) {
            errorType = "第三方平台验证失败";
        } else if (errorCode.contains("BANNED_USER")) {
            errorType = "账户封禁";
        } else if (errorCode.contains("Wating_Login_Off")) {
            errorType = "注销账号后登陆";
        } else {
            errorType = "网络错误：" + errorCode;
        }
        // The false flag marks the tracked login as unsuccessful.
        EventTracker.getInstance().track(platformName, Boolean.valueOf(false), errorType);
    }

    /**
     * Requires account.getUser() to be non-null. Writes the avatar and nickname to preferences,
     * records the login type, saves the account to a file and to the two helpers, and posts any
     * pending new-user attributes.
     */
    public static void cacheUserProfile(Account account, int platform) {
        SharedPreferencesUtil.putString(GlobalConfig.getInstance().getContext().getApplicationContext(), "user_hear_icon_url", account.getUser().getFullAvatar());
        SharedPreferencesUtil.putString(GlobalConfig.getInstance().getContext().getApplicationContext(), "user_hear_user_name", account.getUser().getNickname());
        AccountStorage.saveLastLoginType(platform);
        AccountStorage.saveAccountToFile(account);
        UserPropertyHelper.getInstance().saveAccount(account);
        postNewUserAttributes(account);
        UserHelper.getInstance().saveAccount(account);
    }

    /**
     * Starts reloads of daily read time, sign status, one-cent recharge and VIP status, in that
     * order.
     */
    public static void refreshStatusModules() {
        FreeTime.INSTANCE.loadDayReadTime();
        SignStatus.instance.fetchSignStatus();
        VipStatus.instance.fetchOneCentRecharge();
        VipStatus.instance.fetchStatus();
    }

    /**
     * Only a ZssqLoginActivity is finished; one opened from newUser is first routed by the stored
     * preference. Any other activity is left open.
     */
    public static void closeLoginActivity(Activity activity) {
        if (activity instanceof ZssqLoginActivity) {
            if ("newUser".equals(((ZssqLoginActivity) activity).fromKey)) {
                NewUserWelfareManager.routeNewUserByPreference(activity);
            }
            activity.finish();
        }
    }

    /**
     * Uses the same platform mapping as trackLoginFailure, and an unknown type keeps the empty
     * initial name. The login event is tracked only for a non-null account that is not flagged as
     * a registration. The analytics sign-in and ChannelInfo login use the current account's user
     * id, checked for null at each level. EcpmReporter is called in every case, even with a null
     * account.
     */
    public static void reportSignInEvent(Account account, int type, Context context) {
        String loginType = "";
        switch (type) {
            case -2:
                loginType = "华为登录";
                break;
            case 0:
                loginType = "QQ";
                break;
            case 1:
                loginType = "微信";
                break;
            case 2:
                loginType = "微博";
                break;
            case 3:
                loginType = "小米";
                break;
            case 4:
                loginType = "手机验证码";
                break;
            case 5:
            case 6:
                loginType = "一键登录";
                break;
        }

        if (account != null && !account.isRegister()) {
            EventTracker.getInstance().trackLogin(loginType, true);
        }

        if (AccountManager.getCurrentAccount() != null && AccountManager.getCurrentAccount().getUser() != null &&
                AccountManager.getCurrentAccount().getUser().getId() != null) {
            MobclickAgent.onProfileSignIn(AccountManager.getCurrentAccount().getUser().getId());
            ChannelInfo.login2(AccountManager.getCurrentAccount().getUser().getId());
        }
        EcpmReporter.reportAccount(account);
    }

    /**
     * Sends the nickname, sex and VIP flag as one profile map. Any exception, including one from a
     * null account or user, is printed and swallowed.
     */
    public static void uploadUserProfile(Account user) {
        try {
            HashMap<String, Object> userInfoMap = new HashMap<>();
            userInfoMap.put("nick_name", user.getUser().getNickname());
            userInfoMap.put("sex", user.getUser().getUserSex());
            userInfoMap.put("is_vip", AccountManager.isVip(GlobalConfig.getInstance().getContext()));
            ChannelInfo.profileSetMap(userInfoMap);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
