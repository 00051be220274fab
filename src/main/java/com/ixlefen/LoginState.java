/*
 * Drives account deregistration: checking for pending withdrawals, submitting the deregistration,
 * cancelling a pending one, fetching its info, validating a phone number for a code, and clearing
 * the local session. Each request is built with HttpRequestBody.Builder and sent through
 * HttpClient.execute2. The answer arrives on the main thread through a ResponseCallback that shows
 * toasts, finishes the activity or opens the next screen. The static platformCode and mobile are
 * shared by the cancel and info requests.
 */
package com.ixlefen;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.android.zhuishushenqi.module.login.LoginConstants;
import com.android.zhuishushenqi.module.logout.ApplyLogoutConfirmActivity;
import com.android.zhuishushenqi.module.logout.ApplyLogoutVerificationActivity;
import com.android.zhuishushenqi.module.logout.ThirdPartApplyLogoutVerificationActivity;
import com.sollalix.zhuishushenqi.api.ApiService;
import com.sollalix.zhuishushenqi.httputils.HttpRequestBody;
import com.sollalix.zhuishushenqi.httputils.HttpRequestMethod;
import com.sollalix.zhuishushenqi.model.CheckEnChashmentModel;
import com.sollalix.zhuishushenqi.model.LogoutInfoModel;
import com.sollalix.zhuishushenqi.model.PostCommentResult;
import com.sollalix.zhuishushenqi.user.UserPropertyHelper;

import java.io.IOException;
import java.util.HashMap;

public class LoginState {
    /**
     * Read by cancelLogout and fetchLogoutInfo, and nothing here assigns either field after
     * initialization. Unless other code sets them, those requests send the code mapped from -99
     * and an empty mobile.
     */
    public static int platformCode = -99;
    public static String mobile = "";

    /**
     * Gives the same result as mapLogoutErrorMessage, to which it delegates.
     */
    public static String translateLogoutError(String msg) {
        return mapLogoutErrorMessage(msg);
    }

    /**
     * Posts to /user/login/abandon/off with the given token, platformCode and mobile; nothing is
     * sent when the activity is no longer usable.
     */
    public static void cancelLogout(final Activity activity, String token) {
        if (isActivityInvalid(activity)) {
            return;
        }
        String apiHost = ApiService.getApiHost();
        String url = apiHost + "/user/login/abandon/off";
        HashMap params = new HashMap();
        params.put("token", token);
        params.put("platform_code", LoginConstants.getLoginPlatformCode(platformCode));
        params.put("mobile", mobile);
        ResponseCallback<PostCommentResult> httpCallback = new ResponseCallback<PostCommentResult>() {
            @Override
            public void onSuccess(PostCommentResult postCommentResult) {
                // The local session is cleared on every success callback, including a null or
                // rejected result, before the result is examined.
                clearUserSession(activity);
                // A null result leaves the activity open and shows nothing.
                if (postCommentResult == null) {
                    return;
                }
                if (postCommentResult.isOk()) {
                    activity.finish();
                } else {
                    ToastUtil.show(postCommentResult.getMsg());
                }
            }

            @Override
            public void onFailure(ApiError apiError) {
                // A failure with a null error does nothing and leaves the session intact.
                if (apiError != null) {
                    clearUserSession(activity);
                    ToastUtil.show(apiError.getMessage());
                }
            }
        };
        HttpClient httpClient = HttpClient.getInstance();
        HttpRequestBody.Builder builder = new HttpRequestBody.Builder();
        builder.url(url);
        builder.params(params);
        // The response type names the model to parse, and MAINTHREAD makes both callbacks run on
        // the main thread, where they touch the activity.
        HttpRequestBody.Builder responseType = builder.responseType(PostCommentResult.class);
        responseType.method(HttpRequestMethod.POST);
        HttpRequestBody.Builder uiThread = responseType.uiThread(HttpRequestBody.HttpUiThread.MAINTHREAD);
        uiThread.callback(httpCallback);
        HttpRequestBody build = uiThread.build();
        httpClient.execute2(build);
    }

    /**
     * True for a null, finishing or destroyed activity. Each request method that takes an activity
     * checks this first, because its callbacks finish activities or start new ones from it.
     */
    public static boolean isActivityInvalid(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    /**
     * Asks the gold coin service, by GET to /enchashment/isCheck with the stored token, whether
     * deregistration may go on. It then routes to a verification screen or ends the activity.
     */
    public static void startLogoutVerification(final Activity activity) {
        if (isActivityInvalid(activity)) {
            return;
        }
        String urlPrefix = GoldCoinApi.buildBaseUrl();
        String url = urlPrefix + "/enchashment/isCheck";
        HashMap params = new HashMap();
        params.put("token", AccountManager.getToken());
        ResponseCallback<CheckEnChashmentModel> httpCallback = new ResponseCallback<CheckEnChashmentModel>() {
            @Override
            public void onSuccess(CheckEnChashmentModel checkEnChashmentModel) {
                // Every success path ends the activity; a null result finishes it silently.
                if (checkEnChashmentModel == null) {
                    activity.finish();
                } else if (checkEnChashmentModel.isOk() && checkEnChashmentModel.isCheck()) {
                    int lastLoginType = LoginHelper.getLastLoginType();
                    Intent intent = new Intent();
                    // Last login types -2, 4, 5 and 6 open ApplyLogoutVerificationActivity; any
                    // other value, for example 1, opens ThirdPartApplyLogoutVerificationActivity.
                    if (lastLoginType != -2 && lastLoginType != 4 && lastLoginType != 5 && lastLoginType != 6) {
                        intent.setClass(activity, ThirdPartApplyLogoutVerificationActivity.class);
                    } else {
                        intent.setClass(activity, ApplyLogoutVerificationActivity.class);
                    }
                    activity.startActivity(intent);
                    activity.finish();
                } else {
                    // Reached both when the response is not ok and when isCheck is false.
                    ToastUtil.show("你有待审核的申请，目前不能注销");
                    activity.finish();
                }
            }

            @Override
            public void onFailure(ApiError apiError) {
                if (apiError != null) {
                    ToastUtil.show(apiError.getMessage());
                    activity.finish();
                }
            }
        };
        HttpClient httpClient = HttpClient.getInstance();
        HttpRequestBody.Builder builder = new HttpRequestBody.Builder();
        builder.url(url);
        builder.params(params);
        HttpRequestBody.Builder responseType = builder.responseType(CheckEnChashmentModel.class);
        HttpRequestMethod httpRequestMethod = HttpRequestMethod.GET;
        responseType.method(httpRequestMethod);
        HttpRequestBody.Builder uiThread = responseType.uiThread(HttpRequestBody.HttpUiThread.MAINTHREAD);
        uiThread.callback(httpCallback);
        HttpRequestBody build = uiThread.build();
        httpClient.execute2(build);
    }

    /**
     * Posts the deregistration to /user/login/off with the stored token and the platform code of
     * the last login type. The optional arguments are sent only when non-empty.
     */
    public static void submitLogout(final Activity activity, String mobileNumber, String authCode, String uid, String platformToken, String codeType) {
        if (isActivityInvalid(activity)) {
            return;
        }
        String apiHost = ApiService.getApiHost();
        String url = apiHost + "/user/login/off";
        HashMap params = new HashMap();
        params.put("token", AccountManager.getToken());
        params.put("platform_code", LoginConstants.getLoginPlatformCode(LoginHelper.getLastLoginType()));
        // An auth code brings the phone zone and codeType along with it; codeType is put in even
        // when it is null or empty.
        if (!TextUtils.isEmpty(authCode)) {
            params.put("authCode", authCode);
            params.put("zone", PhoneZoneProvider.getZone());
            params.put("codeType", codeType);
        }
        if (!TextUtils.isEmpty(mobileNumber)) {
            params.put("mobile", mobileNumber);
        }
        if (!TextUtils.isEmpty(uid)) {
            params.put("uid", uid);
        }
        if (!TextUtils.isEmpty(platformToken)) {
            params.put("platform_token", platformToken);
        }
        ResponseCallback<PostCommentResult> httpCallback = new ResponseCallback<PostCommentResult>() {
            @Override
            public void onSuccess(PostCommentResult postCommentResult) {
                if (postCommentResult == null) {
                    return;
                }
                // Success opens ApplyLogoutConfirmActivity and closes this one. A rejection shows
                // the server code passed through mapLogoutErrorMessage, and a null result does
                // nothing.
                if (postCommentResult.isOk()) {
                    Intent intent = new Intent();
                    intent.setClass(activity, ApplyLogoutConfirmActivity.class);
                    activity.startActivity(intent);
                    activity.finish();
                    return;
                }
                ToastUtil.show(LoginState.translateLogoutError(postCommentResult.getMsg()));
            }

            @Override
            public void onFailure(ApiError apiError) {
                if (apiError != null) {
                    ToastUtil.show(apiError.getMessage());
                }
            }
        };
        HttpClient httpClient = HttpClient.getInstance();
        HttpRequestBody.Builder builder = new HttpRequestBody.Builder();
        builder.url(url);
        builder.params(params);
        HttpRequestBody.Builder responseType = builder.responseType(PostCommentResult.class);
        responseType.method(HttpRequestMethod.POST);
        HttpRequestBody.Builder uiThread = responseType.uiThread(HttpRequestBody.HttpUiThread.MAINTHREAD);
        uiThread.callback(httpCallback);
        HttpRequestBody build = uiThread.build();
        httpClient.execute2(build);
    }

    /**
     * Unlike the other requests, this one takes no activity, so no liveness check is made; the
     * caller's callback gets the LogoutInfoModel on the main thread.
     */
    public static void fetchLogoutInfo(String token, ResponseCallback<LogoutInfoModel> httpCallback) {
        String apiHost = ApiService.getApiHost();
        String url = apiHost + "/user/login/off/info";
        HashMap params = new HashMap();
        params.put("platform_code", LoginConstants.getLoginPlatformCode(platformCode));
        params.put("token", token);
        params.put("mobile", mobile);
        HttpClient httpClient = HttpClient.getInstance();
        HttpRequestBody.Builder builder = new HttpRequestBody.Builder();
        builder.url(url);
        builder.params(params);
        HttpRequestBody.Builder responseType = builder.responseType(LogoutInfoModel.class);
        HttpRequestMethod httpRequestMethod = HttpRequestMethod.GET;
        responseType.method(httpRequestMethod);
        HttpRequestBody.Builder uiThread = responseType.uiThread(HttpRequestBody.HttpUiThread.MAINTHREAD);
        uiThread.callback(httpCallback);
        HttpRequestBody build = uiThread.build();
        httpClient.execute2(build);
    }

    /**
     * Validates the number. Only when the callback is non-null does it report progress 4, pass the
     * number as the message, end validation and record a tracking event; no request is sent here.
     */
    public static void requestLogoutCode(String cellphone, PhoneLoginCallback logoutCodeCallback) {
        if (TextUtils.isEmpty(cellphone) || !ThirdPartyBinder.isPhoneNumber(cellphone)) {
            ToastUtil.show("请输入合法的手机号！");
            return;
        }
        if (logoutCodeCallback != null) {
            logoutCodeCallback.notifyProgress(4);
            logoutCodeCallback.notifyMessage(cellphone);
            logoutCodeCallback.finishValidate();
            EventTracker.getInstance().trackEvent("注销");
        }
    }

    /**
     * Fires a server logout for the current token on a background thread. Without waiting for it,
     * the method clears local account state and posts a LogoutEvent.
     */
    public static void clearUserSession(final Activity activity) {
        if (AccountManager.getAccount() != null && AccountManager.getAccount().getToken() != null) {
            final String token = AccountManager.getAccount().getToken();
            if (token != null) {
                // The logout call declares IOException, so it runs on its own thread rather than
                // the caller's, which from the callbacks above is the main thread. Its errors are
                // only printed.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            ApiManager.getInstance().getApiService().logout(token);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
            }
        }
        // This cleanup runs whether or not a token existed.
        ManagerProvider.getDataManager().unsubscribeAll();
        ManagerProvider.getDataManager().unbindAlias(GlobalConfig.getInstance().getContext().getApplicationContext(), AccountManager.getUserId(), true);
        UserPropertyHelper.getInstance().logout();
        // The notification times, ad removal and monthly subscription preferences are reset to
        // their zero values, and reward mode is switched off.
        SharedPreferencesUtil.putString(activity, "pref_new_unimp_notif_time", "0");
        SharedPreferencesUtil.putString(activity, "pref_new_imp_notif_time", "0");
        SharedPreferencesUtil.putLong(activity, "remove_ad_duration", 0L);
        SharedPreferencesUtil.putBoolean(activity, "user_account_monthly", false);
        SharedPreferencesUtil.putLong(activity, "user_account_monthly_time", 0L);
        SharedPreferencesUtil.putString(activity, "user_account_monthly_state", "0");
        FeatureSwitch.setRewardMode(activity, false);
        BusProvider.getStore().post(new LogoutEvent());
    }

    /**
     * Maps known server error codes to display text. Any other code, including null, is returned
     * unchanged, because each comparison calls equals on the constant.
     */
    public static String mapLogoutErrorMessage(String msg) {
        if ("No_User".equals(msg)) {
            return "不存在该用户";
        }
        if ("Params_Error".equals(msg)) {
            return "参数错误，请重新登录";
        }
        if ("Uid_Error".equals(msg)) {
            return "uid验证失败";
        }
        if ("Phone_No_Bind".equals(msg)) {
            return "该手机号未绑定";
        }
        if ("Mobile_Auth_failure".equals(msg)) {
            return "手机验证失败";
        }
        if ("No_Bind".equals(msg)) {
            return "该登入方式尚未绑定";
        }
        if ("Had_Login_Off".equals(msg)) {
            return "该登入方式已注销";
        }
        if ("Waiting_Login_Off".equals(msg)) {
            return "该登入方式正在注销";
        }
        if ("Checking_Enchashment".equals(msg)) {
            return "你有提现审核，目前不能注销";
        }
        return msg;
    }
}
