package com.ixlefen;

import android.app.Application;

/**
 * The optional SDKs' start-up. Push, analytics and crash reporting answer through their stand-ins
 * here, so each step only records that it ran.
 */
public class OptionalSdkInitializer {
    private static final OptionalSdkInitializer INSTANCE = new OptionalSdkInitializer();

    /** Set by AppInitializer: false when crash reporting is to be started. */
    public boolean lastFlag = true;

    private boolean geTuiStarted;
    private boolean analyticsStarted;
    private boolean siSdkStarted;

    public static OptionalSdkInitializer getInstance() {
        return INSTANCE;
    }

    /** Whether the named SDK is switched on in the app's settings ("sdk_enable_" + name). */
    public static boolean isEnabled(String sdkName) {
        return ConfigManager.getInstance().getBoolean("sdk_enable_" + sdkName, false);
    }

    public synchronized void initGeTui() {
        geTuiStarted = true;
    }

    /** Sends the push client's id to the server; the push stand-in has none to send. */
    public void reportPushInfo() {
    }

    public void initXi(Application application) {
        initAnalytics();
    }

    public synchronized void initAnalytics() {
        analyticsStarted = true;
    }

    /** The reward-ad SDK. */
    public synchronized void initSiSdk() {
        siSdkStarted = true;
    }

    /** Re-reads the SDK settings after a login. */
    public void refreshConfig() {
        lastFlag = !isEnabled("Bugly");
    }

    public synchronized void refreshState() {
        geTuiStarted = false;
        analyticsStarted = false;
        siSdkStarted = false;
    }
}
