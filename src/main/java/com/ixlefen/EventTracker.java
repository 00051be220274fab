package com.ixlefen;

import android.app.Activity;
import android.content.Context;

import com.ishumei.smantifraud.SmAntiFraud;

/**
 * The analytics start-up that the splash runs once, and the login events.
 */
public class EventTracker {
    private static final EventTracker INSTANCE = new EventTracker();

    /** True until the splash's one-shot start-up has run. */
    public boolean lastFlag = true;

    /** The way of the login under way (QQ, WeChat, phone...), sent with its result. */
    public String loginChannel;

    public static EventTracker getInstance() {
        return INSTANCE;
    }

    public void initStatisticsWithActivity(Activity activity) {
        SensorsAnalysisManager.init(activity.getApplicationContext());
        SensorsAnalysisManager.registerPlatformProperties(activity);
    }

    public void initSiSdk() {
        SensorsAnalysisManager.initSensorsFocus(GlobalConfig.getInstance().getContext());
    }

    /** The video player needs no start-up of its own here. */
    public void initVideoPlayer(Context context) {
    }

    public void initCacheIfMainProcess() {
        Context context = GlobalConfig.getInstance().getContext();
        if (context.getPackageName().equals(ActivityUtils.getProcessName(context))) {
            context.getCacheDir().mkdirs();
        }
    }

    /** The anti-fraud device id, read off the main thread. */
    public void initAntiFraud() {
        ConfigManager.getInstance().putString("anti_fraud_device_id", SmAntiFraud.getDeviceId());
    }

    public void setLoginChannel(String channel) {
        this.loginChannel = channel;
    }

    public static void track(String eventName, EventParams params) {
        SensorsEventTracker.track(eventName, params);
    }

    public void trackEvent(String eventName) {
        SensorsEventTracker.trackEvent(eventName);
    }

    public void track(String platform, Boolean success, String errorType) {
        SensorsEventTracker.track("LoginResult", EventParams.create().put("login_channel", platform)
                .put("is_success", success).put("fail_reason", errorType));
    }

    public void trackLogin(String loginType, boolean success) {
        track(loginType, success, null);
    }
}
