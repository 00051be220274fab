/*
 * Installs the Weibo SDK on first use with an AuthInfo built from SocialLog's app key, then either
 * starts the auth agent activity or hands share content to a lazily created WeiboShareHandler.
 * onPrepare must call ensureApi before it touches weiboApi. onActivityResult forwards results only
 * once that handler exists.
 */
package com.ixlefen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sollalix.zhuishushenqi.plugin.social.weibo.WeiBoAuthAgentActivity;

public class WeiboAuth extends BasePayPlugin {

    public String redirectUrl;

    public String appKey;

    public WeiboShareHandler weiboApi;

    /**
     * The check fails when authInfo is null or when either the app key or the redirect URL is
     * empty.
     */
    public static boolean isAuthInfoValid(AuthInfo authInfo) {
        return authInfo != null && !TextUtils.isEmpty(authInfo.getAppKey()) &&
                !TextUtils.isEmpty(authInfo.getRedirectUrl());
    }

    public static boolean isSdkInitialized() {
        try {
            // checkInit throwing any Exception is treated as "not installed".
            WbSdk.checkInit();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static AuthInfo createAuthInfo(Context context) {
        return new AuthInfo(context, SocialLog.getWeiboAppKey(context),
                "http://auth.example", SCOPE);
    }

    public static void initSdk(Context context) {
        if (isSdkInitialized())
            return;
        // The SDK is installed with the application context rather than the activity that was
        // passed in.
        Context appContext = context.getApplicationContext();
        AuthInfo authInfo = createAuthInfo(appContext);
        // When the key or redirect URL is empty, install is skipped; the SDK then stays
        // uninitialized, and the next call tries again.
        if (isAuthInfoValid(authInfo)) {
            WbSdk.install(appContext, authInfo);
        }
    }

    @Override
    public void launch(Activity activity) {
        initSdk(activity);
        WeiBoAuthAgentActivity.launch(activity);
    }

    @Override
    public void onPrepare(Context context, ShareParam shareContent, PlatformActionListener listener) {
        // A context that is not an Activity is ignored, so the listener is never called.
        if (context instanceof Activity) {
            initSdk(context);
            ensureApi();
            Activity activity = (Activity) context;
            weiboApi.setPlatform(this);
            weiboApi.setListener(listener);
            weiboApi.start(activity,shareContent);
        }
    }

    @Override
    public String getSdkName() {
        return redirectUrl;
    }

    @Override
    public String getAppKey() {
        return appKey;
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (weiboApi != null) {
            weiboApi.onActivityResult(activity, requestCode, resultCode, data);
        }
    }

    /**
     * Creates the handler once; every later share reuses the same instance.
     */
    public final void ensureApi() {
        if (weiboApi == null) {
            weiboApi = WeiboShareHandler.create();
        }
    }

    /**
     * Comma-separated permission scope passed to every AuthInfo this class builds.
     */
    private static final String SCOPE =
            "email,direct_messages_read,direct_messages_write,"
                    + "friendships_groups_read,friendships_groups_write,statuses_to_me_read,"
                    + "follow_app_official_microblog," + "invitation_write";

    /**
     * createAuthInfo reads its key from SocialLog, not from these fields.
     */
    public void setKeys(String appKey, String redirectUrl) {
        this.appKey = appKey;
        this.redirectUrl=redirectUrl;
    }
}
