/*
 * Runs the login flows behind a ZssqLoginActivity: phone validation, SMS-code login, server login
 * with an authorization code, Huawei sign-in, and SDK authorizations chosen by a numeric login
 * type whose platform name comes from getLoginTypeName. LoginManager sends the requests. Its
 * success callbacks call LoginResultHandler.finishLoginFlow only for an ok account with a token
 * and a user, and route every other result, and every failure, to handleLoginResult. SDK tasks
 * report to the caller's Handler as Messages whose arg1 is 1 for progress, 2 for error and 3 for
 * success. The last login type, saved user name and icon URL are read from shared preferences.
 */
package com.ixlefen;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.EditText;

import com.android.zhuishushenqi.module.login.LoginConstants;
import com.android.zhuishushenqi.module.login.view.ZssqLoginActivity;
import com.sollalix.zhuishushenqi.model.Account;
import com.zhuishushenqi.R;

import java.util.HashMap;

public class LoginHelper {
    /**
     * Implemented by an activity that keeps the running SDK task; authorizeThirdParty hands the
     * task over just before launching it.
     */
    public interface AuthHost {
        void setAuthTask(BasePayPlugin task);
    }

    /**
     * Validates the typed number without sending any request: a valid number is reported to the
     * callback with progress 1 and the phone text, then finishValidate is called and a login event
     * is tracked. Non-login activities, finishing or destroyed ones, and null arguments return
     * silently.
     */
    public static void loginWithPhone(Activity activity, EditText phoneEditText, PhoneLoginCallback validationCallback) {
        if (!(activity instanceof ZssqLoginActivity)) {
            return;
        }
        if (activity.isFinishing() || activity.isDestroyed() || phoneEditText == null || validationCallback == null) {
            return;
        }
        String phone = phoneEditText.getText().toString().trim();
        if (TextUtils.isEmpty(phone) || !ThirdPartyBinder.isPhoneNumber(phone)) {
            ToastUtil.showToast(activity, "请输入合法的手机号！");
        } else {
            validationCallback.notifyProgress(1);
            validationCallback.notifyMessage(phone);
            validationCallback.finishValidate();
            EventTracker.getInstance().trackEvent("登录");
        }
    }

    public static void loginWithSmsCode(Activity activity, EditText phoneEditText, EditText codeEditText, String channel) {
        if (!(activity instanceof ZssqLoginActivity)) {
            return;
        }
        if (activity.isFinishing() || activity.isDestroyed() || phoneEditText == null || codeEditText == null) {
            return;
        }
        // Platform code 4 and the typed phone are recorded before validation, so they remain set
        // even when a check below shows a toast and returns.
        LoginState.platformCode = 4;
        String phone = phoneEditText.getText().toString().trim();
        String code = codeEditText.getText().toString().trim();
        LoginState.mobile = phone;
        if (TextUtils.isEmpty(phone) || !ThirdPartyBinder.isPhoneNumber(phone)) {
            ToastUtil.showToast(activity, "请输入合法的手机号！");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtil.showToast(activity, "请输入验证码");
            return;
        }
        // Code 4 is the one getLoginTypeName calls "Mobile"; LoginManager holds it so the
        // callbacks below read it back through getLoginType.
        LoginManager.getInstance().setLoginType(4);
        LoginManager.getInstance().setLoginTypeName(LoginConstants.getLoginPlatformKey(4));
        ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage(activity.getResources().getString(R.string.login_loading));
        // The user cannot cancel the dialog, and it stays up until one of the callbacks dismisses
        // it.
        progressDialog.setCancelable(false);
        progressDialog.show();
        LoginManager.getInstance().loginWithSmsCode(phone, code, channel, new ResponseCallback<Account>() {
            @Override
            public void onSuccess(Account account) {
                dismissDialogSafely(progressDialog);
                // A complete login needs a non-null account that is ok and has a non-empty token
                // and a user; a null account or any missing piece goes to handleLoginResult with
                // an empty description.
                if (account != null && account.isOk() && !TextUtils.isEmpty(account.getToken())) {
                    if (account.getUser() != null) {
                        LoginResultHandler.finishLoginFlow(account, LoginManager.getInstance().getLoginType(), activity);
                        return;
                    }
                }
                LoginResultHandler.handleLoginResult(account, activity, LoginManager.getInstance().getLoginType(), "");
            }

            @Override
            public void onFailure(ApiError error) {
                dismissDialogSafely(progressDialog);
                // Failures pass a null account and the error's description.
                LoginResultHandler.handleLoginResult(null, activity, LoginManager.getInstance().getLoginType(), error.getDescription());
            }
        });
    }

    public static void loginWithAuthCode(Activity activity, String authType, String authCode) {
        if (!(activity instanceof ZssqLoginActivity)) {
            return;
        }
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        // A missing type or code shows a toast and finishes the activity with result code 1
        // instead of calling the server.
        if (TextUtils.isEmpty(authType) || TextUtils.isEmpty(authCode)) {
            ToastUtil.showToast(activity, "授权异常，请重新授权", 0);
            activity.setResult(1);
            activity.finish();
            return;
        }
        // The request uses the credential type already held by LoginManager, followed by authType
        // and authCode.
        LoginManager.getInstance().loginWithCredentials(LoginManager.getInstance().getCredentialType(), authType, authCode, new ResponseCallback<Account>() {
            @Override
            public void onSuccess(Account account) {
                if (account != null && account.isOk() && !TextUtils.isEmpty(account.getToken())) {
                    if (account.getUser() != null) {
                        LoginResultHandler.finishLoginFlow(account, LoginManager.getInstance().getLoginType(), activity);
                        return;
                    }
                }
                LoginResultHandler.handleLoginResult(account, activity, LoginManager.getInstance().getLoginType(), "");
            }

            @Override
            public void onFailure(ApiError error) {
                LoginResultHandler.handleLoginResult(null, activity, LoginManager.getInstance().getLoginType(), error.getDescription());
            }
        });
    }

    public static void loginWithHuaweiAuth(Activity activity, String clientId, String openId, String authCode, String platformId) {
        if (!(activity instanceof ZssqLoginActivity)) {
            return;
        }
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        // Only clientId and openId are checked; authCode and platformId are sent as given.
        if (TextUtils.isEmpty(clientId) || TextUtils.isEmpty(openId)) {
            ToastUtil.showToast(activity, "华为授权异常，请重新授权", 0);
            activity.setResult(1);
            activity.finish();
            return;
        }
        ResponseCallback<Account> callback = new ResponseCallback<Account>() {
            @Override
            public void onSuccess(Account account) {
                // finish progress
                TextColorUtils.toggleLoginProgress(false, activity);
                if (account != null && account.isOk() && !TextUtils.isEmpty(account.getToken())) {
                    if (account.getUser() != null) {
                        // Success finishes with the fixed code -2 rather than LoginManager's
                        // current type, matching the platform code set before the request.
                        LoginResultHandler.finishLoginFlow(account, -2, activity);
                        return;
                    }
                }
                LoginResultHandler.handleLoginResult(account, activity, LoginManager.getInstance().getLoginType(), "");
            }

            @Override
            public void onFailure(ApiError error) {
                // finish progress
                TextColorUtils.toggleLoginProgress(false, activity);
                LoginResultHandler.handleLoginResult(null, activity, LoginManager.getInstance().getLoginType(), error.getDescription());
            }
        };
        // -2 is the code getLoginTypeName maps to "Huawei", which becomes the platform name of the
        // request, and the stored mobile is cleared.
        LoginState.platformCode = -2;
        LoginState.mobile = "";
        LoginManager.getInstance().loginWithThirdParty(getLoginTypeName(-2), clientId, openId, authCode, platformId, callback);
    }

    /**
     * Delegates to dismissQuietly, so a null dialog or a throwing dismiss is ignored.
     */
    public static void dismissDialogSafely(Dialog dialog) {
        dismissQuietly(dialog);
    }

    public static void cancelAllAuthorizations() {
        // Clears the listener on whatever task AuthRequestFactory.create returns for each of the
        // six platform names; a null result is skipped.
        for (String type : new String[]{"QQ", "WeixinNew", "SinaWeibo", "Xiaomi", "Mobile", "Huawei"}) {
            BasePayPlugin task = AuthRequestFactory.create(type);
            if (task != null) {
                task.setListener(null);
            }
        }
    }

    /**
     * A stored -2 (Huawei) is returned unchanged. Other negatives, including the -1 default when
     * nothing is stored, become 99. Codes of 0 and up pass through, e.g. a stored 3 returns 3.
     */
    public static int getLastLoginType() {
        Context context = GlobalConfig.getInstance().getContext().getApplicationContext();
        int type = SharedPreferencesUtil.getInt2(context, "last_login_type", -1);
        if (type == -2) {
            return -2;
        }
        if (type < 0) {
            return 99;
        }
        return type;
    }

    public static String getSavedUserName() {
        Context context = GlobalConfig.getInstance().getContext().getApplicationContext();
        // Passes an empty default for when no name has been saved.
        return SharedPreferencesUtil.getString2(context, "user_hear_user_name", "");
    }

    public static String getSavedIconUrl() {
        Context context = GlobalConfig.getInstance().getContext().getApplicationContext();
        return SharedPreferencesUtil.getString2(context, "user_hear_icon_url", "");
    }

    /**
     * Any exception thrown by dismiss is ignored; a null dialog does nothing.
     */
    public static void dismissQuietly(Dialog dialog) {
        if (dialog != null) {
            try {
                dialog.dismiss();
            } catch (Exception ignored) {
            }
        }
    }

    public static void startLogin(Activity activity, int loginType, Handler handler) {
        if (handler == null) {
            return;
        }
        // Negative codes other than -2 stop here. -2 and non-negative codes continue, and an
        // unmapped one such as 7 reaches authorizeThirdParty with the name "none".
        if (loginType != -2 && loginType < 0) {
            return;
        }
        try {
            Context context = GlobalConfig.getInstance().getContext();
            // Code 1 ("WeixinNew") requires WeChat to be installed; otherwise only a toast is
            // shown and no login state changes.
            if (loginType == 1 && !WeChatInstallChecker.isInstalled(context)) {
                ToastUtil.showToast("您还未安装微信，请选择其他登录方式");
            } else {
                // The login type and its platform key are stored before dispatch, so later
                // callbacks that read LoginManager.getLoginType see this attempt.
                ShareConfig.getInstance().clearCache();
                LoginManager.getInstance().setLoginType(loginType);
                LoginManager.getInstance().setLoginTypeName(LoginConstants.getLoginPlatformKey(loginType));
                dispatchLogin(loginType, handler, activity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void authorizeThirdParty(Activity activity, Handler handler, String tokenType) {
        try {
            // A null task from the factory makes the next call throw, which ends in the catch
            // below with nothing launched.
            BasePayPlugin task = AuthRequestFactory.create(tokenType);
            task.setListener(new TaskCallback() {
                @Override
                public void onProgress(BasePayPlugin task, int progress, HashMap<String, Object> params) {
                    // Progress message: arg1 is 1, arg2 the progress value, obj the task.
                    Message message = new Message();
                    message.arg1 = 1;
                    message.arg2 = progress;
                    message.obj = task;
                    handler.sendMessage(message);
                }

                @Override
                public void onSuccess2(BasePayPlugin task, int statusCode) {
                    // Success message: arg1 is 3, arg2 the status code.
                    Message message = new Message();
                    message.arg1 = 3;
                    message.arg2 = statusCode;
                    message.obj = task;
                    handler.sendMessage(message);
                }

                @Override
                public void onError(BasePayPlugin task, int errorCode, Throwable throwable) {
                    throwable.printStackTrace();
                    Message message = new Message();
                    // Error message: arg1 is 2, arg2 the error code; the throwable is printed
                    // first and is not sent.
                    message.arg1 = 2;
                    message.arg2 = errorCode;
                    message.obj = task;
                    handler.sendMessage(message);
                }
            });
            // An AuthHost activity is given the task before launch(); any other activity only
            // launches it.
            if (activity instanceof AuthHost) {
                ((AuthHost) activity).setAuthTask(task);
            }
            task.launch(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void dispatchLogin(int code, Handler handler, Activity activity) {
        String type = getLoginTypeName(code);
        LoginState.platformCode = code;
        LoginState.mobile = "";
        // Xiaomi and Huawei use their own SDK flows and bypass the Handler; every other name,
        // "none" included, goes through authorizeThirdParty.
        if ("Xiaomi".equals(type)) {
            loginWithXiaomi(activity);
            return;
        }
        if ("Huawei".equals(type)) {
            HuaweiAuth.login(activity);
            return;
        }
        if ("Huawei".equals(type)) {
            HuaweiAuth.login(activity);
            return;
        }
        authorizeThirdParty(activity, handler, type);
    }

    /**
     * Both outcomes first hide the login progress. A success passes the code to loginWithAuthCode
     * with AppConstants.sdkIdLong as the auth type, and a failure only shows a toast.
     */
    public static void loginWithXiaomi(Activity activity) {
        XiaomiLoginHelper.login(activity, new XiaomiLoginHelper.AuthCallback() {
            @Override
            public void onSuccess(String authCode) {
                // finish progress
                TextColorUtils.toggleLoginProgress(false, activity);
                loginWithAuthCode(activity, String.valueOf(AppConstants.sdkIdLong), authCode);
            }
            @Override
            public void onFailure() {
                // finish progress
                TextColorUtils.toggleLoginProgress(false, activity);
                ToastUtil.showToast(activity, "小米授权异常，请重新授权", 0);
            }
        });
    }

    /**
     * Maps login codes to platform names; any unmapped code, e.g. -1 or 5, gives "none".
     */
    public static String getLoginTypeName(int code) {
        if (code == 0) {
            return "QQ";
        }
        if (code == 1) {
            return "WeixinNew";
        }
        if (code == 2) {
            return "SinaWeibo";
        }
        if (code == 3) {
            return "Xiaomi";
        }
        if (code == 4) {
            return "Mobile";
        }
        if (code == -2) {
            return "Huawei";
        }
        return "none";
    }
}
