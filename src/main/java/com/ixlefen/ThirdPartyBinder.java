/*
 * Binds third-party accounts to the current user id and runs a 60-second verification-code
 * countdown. login stores a display name and starts an auth request whose listener posts codes 11,
 * 12 and 13 to a main-thread handler. Code 11 leads to bindAccount, which calls the loginBind API
 * and reports through BindListener and toasts. The countdown runs on a Timer thread and posts code
 * 1 each second; notifyCountdown forwards the value and cancels the task at zero. The host must
 * pass its onActivityResult calls through so the active request sees the auth result.
 */
package com.ixlefen;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.sollalix.zhuishushenqi.model.BindPhoneResultEntrty;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 *@description 第三方平台绑定服务
 */
public class ThirdPartyBinder {
    //绑定结果监听者
    private BindListener callback;
    private Activity activity;
    //当前拉取授权的平台
    private String platformName;
    //授权连接
    private BasePayPlugin currentRequest;

    /**
     * Static, so the one-second window is shared by every instance and caller.
     */
    private static long lastClickTime;

    /**
     * 手机验证码倒计时（秒）
     */
    private Timer countdownTimer;

    private TimerTask countdownTask;

    /**
     * 最大倒计时时间（<b>秒</b>数）
     */
    private final int maxCountdown = 60;

    /**
     * Seconds left; decremented on the Timer thread and read when each tick is posted.
     */
    private int countdown;

    /**
     * Bound to the main looper, so handleMessage and the listener calls it makes run on the UI
     * thread whichever thread posted; any exception is printed and dropped.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            try {
                switch (msg.what) {
                    case 1:
                        notifyCountdown( msg.arg1);
                        break;
                    case 11:
                        // msg.obj is the BasePayPlugin that onProgress posted. The three values
                        // passed to bindAccount are read from it.
                        BasePayPlugin instance = (BasePayPlugin) msg.obj;
                        //拿到authorizeToken，刷新认证状态
                        String token = instance.getAppKey();
                        String openId = instance.getSdkName();
                        String extra = instance.getChannelName();
                        // The type sent is platformName, the display name stored by login, not the
                        // id passed to startAuthorization.
                        bindAccount(platformName, openId, token, extra);
                        break;
                    case 12:
                        ToastUtil.show(activity, platformName + "授权失败");
                        break;
                    case 13:
                        ToastUtil.show(activity, platformName + "授权取消");
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    public ThirdPartyBinder(Activity activity, BindListener callback) {
        this.activity = activity;
        this.callback = callback;
    }

    /**
     * @description 通过当前id查找绑定配置信息
     */
    public static int toPlatformCode(String platformId) {
        // Unknown ids map to 0; a null id throws NullPointerException, as any String switch does.
        int code = 0;
        switch (platformId) {
            case "QQ":
                code = 1;
                break;
            case "WeixinNew":
                code = 2;
                break;
            case "SinaWeibo":
                code = 3;
                break;
            case "Xiaomi":
                code = 4;
                break;
        }
        return code;
    }

    /**
     * 验证码发送成功
     */
    public void onSendCodeSuccess(String phoneNumber, String code) {
        // The phone number and code are not read; success and error both restart the countdown.
        startCountdown();
    }

    /**
     * 验证码发送失败
     */
    public void onSendCodeError(String message) {
        startCountdown();
    }

    /**
     * 第三方授权登录后的回调
     */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (currentRequest != null) {
            currentRequest.onActivityResult(activity, requestCode, resultCode, data);
        }
    }

    /**
     * 防止手抖，一秒以内连续点击只有一个事件有效
     */
    public static boolean isRapidClick() {
        long currentTime = System.currentTimeMillis();
        // Only an accepted click moves lastClickTime. With clicks at 0, 500 and 1200 ms, the
        // second is rejected and the third accepted, because 1200 − 0 ≥ 1000.
        if (currentTime - lastClickTime < 1000) {
            return true;
        }
        lastClickTime = currentTime;
        return false;
    }

    public static boolean isPhoneNumber(String phoneNumber) {
        if (TextUtils.isEmpty(phoneNumber)) {
            return false;
        }
        // matches needs the whole string: a 1 followed by ten more digits, eleven in all; 10 or 12
        // digits fail.
        Pattern pattern = Pattern.compile("[1][\\d]\\d{9}");
        Matcher matcher = pattern.matcher(phoneNumber);
        return matcher.matches();
    }

    /**
     * 定时器task
     */
    public final void createCountdownTask() {
        try {
            // A fresh TimerTask is needed for each run because a scheduled or cancelled TimerTask
            // cannot be scheduled again.
            countdownTask = new TimerTask() {
                @Override
                public void run() {
                    // Stops at 0, so a tick that runs after reaching zero posts 0 again instead of
                    // going negative.
                    if (countdown > 0) {
                        countdown--;
                    }
                    Message msg = new Message();
                    msg.what = 1;
                    msg.arg1 = countdown;
                    handler.sendMessage(msg);
                }
            };
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 绑定三方账号
     */
    public void bindAccount(final String type, String openId, String accessToken, String extraInfo) {
        CommentCallback bindCallback = new CommentCallback() {

            @Override
            public void onFailure(Object obj) {
                ToastUtil.show(activity, "绑定失败，请稍后重试");
            }

            @Override
            public void onSuccess(Object obj) {
                try {
                    // A reply of another type throws ClassCastException, which is caught below and
                    // shown as a failure toast; on success the listener gets the type and
                    // extraInfo.
                    BindPhoneResultEntrty result = (BindPhoneResultEntrty) obj;
                    if (result.isOk()) {
                        if (callback != null) {
                            callback.onBindSuccess(type, extraInfo);
                        }
                        ToastUtil.show(activity, "绑定成功");
                    } else {
                        ToastUtil.show(activity, "已有其他追书账号绑定了该登录方式");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.show(activity, "绑定失败");
                }
            }
        };
        // Sends the type, openId, token and current user id; the result arrives through
        // bindCallback.
        ApiManager.getInstance().getApi().loginBind(type, openId, accessToken, AccountManager.getUserId(), bindCallback);
    }

    /**
     * 验证码倒计时任务通知
     *
     * @param count 倒计时数值
     */
    public final void notifyCountdown(int count) {
        // Only the task is cancelled; the Timer stays until the next startCountdown cancels it.
        if(count <=0 && countdownTask != null){
            countdownTask.cancel();
        }
        if (callback != null) {
            callback.onCountdownTick(count);
        }
    }

    /**
     * 开始授权
     */
    public final void startAuthorization(String platformName) {
        BasePayPlugin authRequest = null;
        try {
            // If the factory throws or returns null, the catch below prints it and currentRequest
            // keeps its previous value.
            authRequest = AuthRequestFactory.create(platformName);
            authRequest.setListener(new PlatformActionListener() {

                // onSuccess2 is routed to the cancel toast, onError to the failure toast and
                // onProgress to binding.
                @Override
                public void onSuccess2(BasePayPlugin auth, int what) {
                    Message msg = new Message();
                    msg.what = 13;//cancel
                    msg.arg2 = what;
                    msg.obj = auth;
                    handler.sendMessage(msg);
                }

                @Override
                public void onError(BasePayPlugin auth, int what, Throwable throwable) {
                    throwable.printStackTrace();
                    Message msg = new Message();
                    msg.what = 12;//error
                    msg.arg2 = what;
                    msg.obj = auth;
                    handler.sendMessage(msg);
                }

                @Override
                public void onProgress(BasePayPlugin auth, int what, HashMap<String, Object> hashMap) {
                    Message msg = new Message();
                    msg.what = 11;
                    msg.arg2 = what;
                    msg.obj = auth;
                    handler.sendMessage(msg);
                }

            });
            // Stored before launch so that onActivityResult can forward the result that launch
            // leads to.
            currentRequest = authRequest;
            authRequest.launch(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Description 验证码，开始定时
     */
    public final void startCountdown() {
        try {
            // Cancelling the old task and Timer keeps a restart from leaving two tasks
            // decrementing the same counter.
            if (countdownTask != null) {
                countdownTask.cancel();
            }
            if (countdownTimer != null) {
                countdownTimer.cancel();
                countdownTimer.purge();
            }
            // A cancelled Timer rejects new tasks, so a new one is made each time.
            countdownTimer = new Timer();
            countdown = maxCountdown;
            createCountdownTask();
            // The first tick comes after one second, then one every second, reaching 0 after about
            // 60 ticks. The direct notifyCountdown call shows 60 at once on the caller's thread,
            // while later ticks come through the handler.
            countdownTimer.schedule(countdownTask, 1000, 1000);
            notifyCountdown(countdown);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 登录
     */
    public void login(String platform, String platformName) {
        this.platformName = platformName;
        startAuthorization(platform);
    }

    public void loginWithXiaomi() {
        XiaomiLoginHelper.login(activity, new XiaomiLoginHelper.AuthCallback() {
            @Override
            public void onSuccess(String openId) {
                try {
                    platformName = "Xiaomi";
                    // The Xiaomi path binds with the openId, the app's sdkIdLong as token and
                    // empty extra info; any exception is silently dropped.
                    bindAccount(platformName, openId, String.valueOf(AppConfig.sdkIdLong), "");
                } catch (Exception e) {
                    // ignored
                }
            }

            @Override
            public void onFailure() {
                ToastUtil.showWithDuration(activity, "小米授权异常，请重新授权", Toast.LENGTH_SHORT);
            }
        });
    }

    /**
     * @description 绑定监听者
     */
    public interface BindListener {
        void onBindSuccess(String type, String openId);

        /**
         * span is the number of seconds left, from 60 down to 0.
         */
        void onCountdownTick(int span);
    }
}
