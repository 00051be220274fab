/*
 * Drives Huawei account sign-in through the HMS AccountAuthService for whichever Activity was last
 * passed to getInstance. silentSignIn tries a sign-in without UI. On an ApiException it starts the
 * interactive sign-in intent under request code 1003, and onAuthResult must then be called from
 * the activity's result callback to finish that flow. Both paths publish the access token, open
 * id, display name and avatar URI as one StringQuad on the EventBus store.
 */
package com.ixlefen;

import android.app.Activity;
import android.content.Intent;

import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.account.AccountAuthManager;
import com.huawei.hms.support.account.request.AccountAuthParams;
import com.huawei.hms.support.account.request.AccountAuthParamsHelper;
import com.huawei.hms.support.account.result.AuthAccount;
import com.huawei.hms.support.account.service.AccountAuthService;

public class HuaweiAccountHelper extends ThirdPartyAuthHelper {
    public static HuaweiAccountHelper instance;
    public AccountAuthService authService;

    public static final String TAG = "mu2";

    public static HuaweiAccountHelper getInstance(Activity activity) {
        // The shared helper is created on first use, and the given activity is re-attached on
        // every call. clearInstance drops the helper along with its service, so the next call
        // starts over.
        if (instance == null) {
            instance = new HuaweiAccountHelper();
        }
        instance.attachActivity(activity);
        return instance;
    }

    public static void clearInstance() {
        instance = null;
    }

    public void ensureService() {
        // The service is created once, asking for both an ID token and an access token, and is
        // built with the activity attached at that moment.
        if (this.authService == null) {
            this.authService = AccountAuthManager.getService(getActivity(), new AccountAuthParamsHelper(AccountAuthParams.DEFAULT_AUTH_REQUEST_PARAM).setIdToken().setAccessToken().createParams());
        }
    }

    public final void startSignInIntent() {
        // This reads authService without calling ensureService, so it relies on an earlier call
        // having created it, as silentSignIn does before it can reach here. It does nothing when
        // no activity is attached.
        if (getActivity() != null) {
            getActivity().startActivityForResult(this.authService.getSignInIntent(), 1003);
        }
    }

    public void silentSignIn() {
        ensureService();
        Task2<AuthAccount> task2 = this.authService.silentSignIn();
        task2.addOnSuccessListener(new TaskSuccessListener<AuthAccount>() {
            @Override
            public void onSuccess(AuthAccount authAccount) {
                Logger2.info(TAG, "silentSignIn success");
                if (authAccount != null) {
                    EventBus.getStore().post(new StringQuad(authAccount.getAccessToken(), authAccount.getOpenId(), authAccount.getDisplayName(), authAccount.getAvatarUri().toString()));
                }
            }
        });
        task2.addOnFailureListener(new TaskFailureListener() {

            @Override
            public void onFailure(Exception exc) {
                // Only an ApiException falls back to the interactive intent; any other failure
                // ends the flow with no event.
                if (exc instanceof ApiException) {
                    startSignInIntent();
                }
            }
        });
    }

    public void signOut() {
        ensureService();
        // Both outcomes are only logged; no local state changes here.
        this.authService.signOut().addOnSuccessListener(new TaskSuccessListener<Void>() {

            @Override
            public void onSuccess(Void v) {
                Logger2.info(HuaweiAccountHelper.TAG, "signOut Success");
            }
        }).addOnFailureListener(new TaskFailureListener() {

            @Override
            public void onFailure(Exception e) {
                Logger2.info(HuaweiAccountHelper.TAG, "signOut fail");
            }
        });
    }

    public void onAuthResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == 1003) {
            // -1 is Activity.RESULT_OK; any other result code shows a not-authorized toast.
            if (resultCode == -1) {
                String tag = TAG;
                Logger2.error(tag, "用户已经授权");
                Task2<AuthAccount> parseAuthResultFromIntent = AccountAuthManager.parseAuthResultFromIntent(intent);
                // A successful parse with a null account returns without posting. A failed parse
                // shows a toast with the status code, read by casting the exception to
                // ApiException.
                if (parseAuthResultFromIntent.isSuccessful()) {
                    Logger2.error(tag, "用户授权成功，直接返回帐号信息");
                    AuthAccount authAccount = parseAuthResultFromIntent.getResult();
                    if (authAccount != null) {
                        EventBus.getStore().post(new StringQuad(authAccount.getAccessToken(), authAccount.getOpenId(), authAccount.getDisplayName(), authAccount.getAvatarUri().toString()));
                        return;
                    }
                    return;
                }
                ToastUtil.showToast(getActivity(), "华为账号授权失败" + ((ApiException) parseAuthResultFromIntent.getException()).getStatusCode());
                return;
            }
            ToastUtil.showToast(getActivity(), "华为账号未授权");
        } else if (requestCode == 2001) {
            handleAuthResult(resultCode, intent, false);
        }
    }
}
