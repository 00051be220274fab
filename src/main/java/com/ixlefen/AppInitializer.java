/*
 * Sets up process-wide state during application startup. initMultiDexAndWebView installs MultiDex
 * and the GlobalConfig delegate, then reads that delegate in the same method to choose a WebView
 * data directory suffix. initForProcess decides from the process name whether initAppComponents
 * runs. initAppComponents records the entry time, starts image loading, optionally starts crash
 * reporting and hands the application to ActivityProcessor.
 */
package com.ixlefen;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.webkit.WebView;

import androidx.multidex.MultiDex;

import com.android.zhuishushenqi.module.booksshelf.activities.ActivityProcessor;
import com.android.zhuishushenqi.module.splash.ColdSplashManager;
import com.sollalix.zhuishushenqi.ActivityLifecycleHandler;

/**
 * 应用初始化器。
 */
public class AppInitializer {

    /**
     * 初始化 Multi-Dex 支持和 WebView 进程目录。
     */
    public static void initMultiDexAndWebView(Context base, AppEnvironment config) {
        // Any exception here, including from MultiDex.install, is only printed, so startup carries
        // on with whatever steps completed.
        try {
            MultiDex.install(base);
            GlobalConfig.setDelegate(config);
            String processName = ActivityUtils.getProcessName(base);
            // The suffix is set only on API 28 and above, and only when the process name equals
            // the configured user-agent string.
            if (Build.VERSION.SDK_INT >= 28 && GlobalConfig.getInstance().getUserAgent().equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化应用核心组件。
     */
    public static void initAppComponents(Application application) {
        ConfigManager.getInstance().putLong("long_enter_app_application_time", System.currentTimeMillis());
        ImageLoader.init();

        // lastFlag ends up true exactly when the Bugly option is disabled, so CrashReporter is
        // initialised only when it is enabled.
        if (OptionalSdkInitializer.isEnabled("Bugly")) {
            OptionalSdkInitializer.getInstance().lastFlag = false;
        } else {
            OptionalSdkInitializer.getInstance().lastFlag = true;
        }

        if (!OptionalSdkInitializer.getInstance().lastFlag) {
            CrashReporter.init(GlobalConfig.getInstance().getContext(), null);
        }

        ActivityProcessor.getInstance().initApplication(application);

        StartupTasks.disableHiddenApiWarning();
    }

    /**
     * 根据进程类型初始化 Application 组件。
     */
    public static void initForProcess(Application application) {
        // A null process name still gets core setup. The ad-free process first resets ad state and
        // marks a cold launch. Any other named process gets no setup from this method.
        String processName = ActivityUtils.getProcessName(application);
        if (processName == null) {
            initAppComponents(application);
        } else if ("com.sollalix.zhuishushenqi.adfree".equals(processName)) {
            AdStateHolder.firstLaunchFlag = true;
            AdStateHolder.lastAdRequestTime = System.currentTimeMillis();
            AdStateHolder.rewardedFlag = true;
            ColdSplashManager.INSTANCE.markColdLaunch();
            ActivityLifecycleHandler.onProcessStart(application, processName);
            initAppComponents(application);
        }
    }

    /**
     * 当前为空实现。
     */
    public static void onLowMemory() {}

    /**
     * 当前为空实现。
     */
    public static void onTrimMemory(int level) {}
}
