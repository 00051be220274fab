package com.ixlefen;

import com.sollalix.zhuishushenqi.api.ApiService;
import com.sollalix.zhuishushenqi.httputils.HttpRequestBody;
import com.sollalix.zhuishushenqi.httputils.HttpRequestMethod;
import com.sollalix.zhuishushenqi.model.Account;
import com.sollalix.zhuishushenqi.user.UserPropertyHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * The logins: each posts its fields to the server's /user/login and hands back the account. Also
 * keeps the way of the current login (its type number and platform name).
 */
public class LoginManager {
    private static final LoginManager INSTANCE = new LoginManager();

    private int loginType;
    private String loginTypeName;

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void setAccount(Account account) {
        AccountStore.setAccount(account);
    }

    /** Keeps the account in the user properties and in memory. */
    public void saveAccount(Account account) {
        UserPropertyHelper.getInstance().saveAccount(account);
        setAccount(account);
    }

    public int getLoginType() {
        return loginType;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    public void setLoginTypeName(String loginTypeName) {
        this.loginTypeName = loginTypeName;
    }

    public String getPlatformName() {
        return loginTypeName;
    }

    /** The platform code that a credential login sends. */
    public String getCredentialType() {
        return loginTypeName;
    }

    private Map<String, String> baseForm() {
        Map<String, String> form = new HashMap<>();
        form.put("version", GlobalConfig.getInstance().getVersionName());
        form.put("packageName", GlobalConfig.getInstance().getUserAgent());
        form.put("promoterId", AppChannelManager.getPromoterId());
        form.put("channelName", AppChannelManager.getChannelName());
        return form;
    }

    private void login(Map<String, String> form, Map<String, String> headers, ResponseCallback<Account> callback) {
        HttpRequestBody body = new HttpRequestBody.Builder()
                .url(ApiService.getApiHost() + "/user/login")
                .method(HttpRequestMethod.POST)
                .params(form)
                .headers(headers)
                .responseClass(Account.class)
                .callback(callback)
                .build();
        HttpClient.getInstance().execute2(body);
    }

    /** A tourist account tied to this device. */
    public void loginAsTourist(ResponseCallback<Account> callback) {
        Map<String, String> form = baseForm();
        form.put("platform_code", "tourist");
        form.put("platform_uid", AccountStore.getDeviceId(GlobalConfig.getInstance().getContext()));
        login(form, null, callback);
    }

    public void loginWithSmsCode(String mobile, String smsCode, String channelName, ResponseCallback<Account> callback) {
        Map<String, String> form = baseForm();
        form.put("mobile", mobile);
        form.put("smsCode", smsCode);
        form.put("platform_code", "mobile");
        form.put("channelName", channelName);
        Map<String, String> headers = new HashMap<>();
        headers.put("x-device-id", AccountStore.getDeviceId(GlobalConfig.getInstance().getContext()));
        login(form, headers, callback);
    }

    public void loginWithThirdParty(String platformCode, String clientId, String openId, String accessToken,
                                    String platformId, ResponseCallback<Account> callback) {
        Map<String, String> form = baseForm();
        form.put("platform_code", platformCode);
        form.put("platform_uid", openId);
        form.put("platform_token", accessToken);
        form.put("client_id", clientId);
        form.put("platform_id", platformId);
        login(form, null, callback);
    }

    /** A login with a code that the platform's own sign-in gave. */
    public void loginWithCredentials(String platformCode, String authType, String authCode, ResponseCallback<Account> callback) {
        Map<String, String> form = baseForm();
        form.put("platform_code", platformCode);
        form.put("auth_type", authType);
        form.put("platform_token", authCode);
        login(form, null, callback);
    }
}
