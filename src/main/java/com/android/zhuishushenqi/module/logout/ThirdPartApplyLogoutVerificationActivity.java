/*
 * Confirms a deletion request for accounts that signed in through a third party, by authorising
 * again with the provider of the last login. On creation it registers on the event bus and shows
 * the current account's nickname, id and avatar. The confirm button then branches on the last
 * login type: HuaweiAuth, XiaomiLoginHelper with a callback, or the generic LoginHelper flow,
 * which reports back through handler. Each success path ends in LoginState.submitLogout with a
 * channel and a token and with empty phone, code and session id. The Huawei result arrives as a
 * StringQuad bus event and the other as a WXLoginResultEvent, and onDestroy unregisters and
 * releases the helpers.
 */
package com.android.zhuishushenqi.module.logout;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.android.zhuishushenqi.model.event.WXLoginResultEvent;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sollalix.zhuishushenqi.model.Account;
import com.sollalix.zhuishushenqi.ui.BaseActivity;
import com.sollalix.zhuishushenqi.ui.CircularSmartImageView;
import com.ixlefen.AccountManager;
import com.ixlefen.LoginManager;
import com.ixlefen.AppConstants;
import com.ixlefen.BasePayPlugin;
import com.ixlefen.BusProvider;
import com.ixlefen.HuaweiAccountHelper;
import com.ixlefen.HuaweiAuth;
import com.ixlefen.LoginHelper;
import com.ixlefen.LoginState;
import com.ixlefen.SocialLoginUserInfo;
import com.ixlefen.StatusBarUtil;
import com.ixlefen.StringQuad;
import com.ixlefen.Subscribe;
import com.ixlefen.ToastUtil;
import com.ixlefen.XiaomiLoginHelper;
import com.zhuishushenqi.R;

/**
 * 三方登录注销鉴权界面
 */
public class ThirdPartApplyLogoutVerificationActivity extends BaseActivity implements Handler.Callback, LoginHelper.AuthHost {

    /**
     * Created in onCreate with this activity as its Callback and passed to LoginHelper.startLogin,
     * so generic login results reach handleMessage.
     */
    public Handler handler;
    /**
     * Set through the AuthHost callback; onActivityResult forwards to it only when it is non-null.
     */
    public BasePayPlugin authTask;


    @Override
    public void setAuthTask(BasePayPlugin basePayPlugin) {
        authTask = basePayPlugin;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white));
        setupToolbar("账号注销验证");
        setContentView(R.layout.activity_logout_third_part);
        // Registration failures are swallowed silently; the two subscriber methods below depend on
        // this registration.
        try {
            BusProvider.getStore().register(this);
        } catch (Exception e) {
        }
        handler = new Handler(this);
        CircularSmartImageView userAvatar = findViewById(R.id.iv_avatar);
        TextView userNameView = findViewById(R.id.user_name);
        TextView userIdView = findViewById(R.id.user_id);
        Account account = AccountManager.getAccount();

        // The profile views are filled only when an account with a user exists; otherwise they
        // keep the layout defaults.
        if (account != null && account.getUser() != null) {
            userNameView.setText(account.getUser().getNickname());
            userIdView.setText(account.getUser().getId());
            userAvatar.setImageUrl(account.getUser().getFullAvatar());
        }
        findViewById(R.id.confirm_cancel).setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                int type = LoginHelper.getLastLoginType();
                // -2: Huawei login, 3: Xiaomi login, anything else goes through the generic login flow
                if (-2 == type) {
                    HuaweiAuth.startAuth(ThirdPartApplyLogoutVerificationActivity.this);
                } else if (3 == type) {
                    XiaomiLoginHelper.login(ThirdPartApplyLogoutVerificationActivity.this, new XiaomiLoginHelper.AuthCallback() {
                        @Override
                        public void onSuccess(String token) {
                            // The Xiaomi channel is the numeric AppConstants.sdkIdLong as text, so
                            // 123 would be sent as "123".
                            String channel = String.valueOf(AppConstants.sdkIdLong);
                            LoginState.submitLogout(ThirdPartApplyLogoutVerificationActivity.this, "", "", channel, token, "");
                        }

                        @Override
                        public void onFailure() {
                            ToastUtil.show("小米授权异常，请重新授权");
                            finish();
                        }
                    });
                } else {
                    LoginHelper.startLogin(ThirdPartApplyLogoutVerificationActivity.this, type, handler);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            BusProvider.getStore().unregister(this);
        } catch (Exception e) {
        }
        HuaweiAuth.release(this);
        HuaweiAccountHelper.clearInstance();
        XiaomiLoginHelper.cancelLogin();
    }

    @Override
    public boolean handleMessage(Message msg) {
        // The cast runs before the switch, so msg.obj must be a BasePayPlugin or null for every
        // arg1; task is dereferenced only in the success case.
        BasePayPlugin task = (BasePayPlugin) msg.obj;
        // arg1: 1 success, 2 failure, 3 cancelled
        switch (msg.arg1) {
            case 2:
                String channel = LoginManager.getInstance().getPlatformName();
                ToastUtil.show(channel + "登录失败，建议联系客服");
                finish();
                break;
            case 3:
                String channalCancle = LoginManager.getInstance().getPlatformName();
                ToastUtil.show(channalCancle + "登录取消");
                finish();
                break;
            case 1:
                // On success the task's app key goes in the channel slot and its SDK name in the
                // token slot, then the page closes.
                LoginState.submitLogout(this, "", "", task.getAppKey(), task.getSdkName(), "");
                finish();
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (authTask != null) {
            authTask.onActivityResult(this, requestCode, resultCode, data);
        }
    }

    @Subscribe
    public void onHuaweiLoginEvent(final StringQuad event) {
        // Only first and fourth are read, as channel and token; a null event or either null field
        // shows a toast and closes the page, while the success branch leaves it open.
        if (event == null || event.first == null || event.fourth == null) {
            Toast.makeText(this, "授权异常，请重新授权", Toast.LENGTH_SHORT).show();
            finish();
        } else {
            String channel = event.first;
            String token = event.fourth;
            LoginState.submitLogout(this, "", "", channel, token, "");
        }
    }


    @Subscribe
    public void onWXLoginResult(final WXLoginResultEvent loginEvent) {
        // The work is posted to the UI thread because it shows toasts and calls finish; a null
        // event returns without closing the page.
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loginEvent == null) {
                    return;
                }
                SocialLoginUserInfo socialLoginUserInfo = loginEvent.getSocialLoginUserInfo();
                String errorMsg = loginEvent.getErrorMsg();
                if (socialLoginUserInfo != null) {
                    LoginState.submitLogout(ThirdPartApplyLogoutVerificationActivity.this, "", "",
                            socialLoginUserInfo.getUid(), socialLoginUserInfo.getToken(), "");
                    finish();
                } else {
                    // On failure the page finishes first and then shows errorMsg.
                    finish();
                    ToastUtil.showMessage(errorMsg);
                }
            }
        });
    }

}
