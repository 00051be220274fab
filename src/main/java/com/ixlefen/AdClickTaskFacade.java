/*
 * Forwards each ad-click task operation to the AdClickTaskManager singleton through one shared
 * facade instance. Callers initialize it with the application, config and storage callback. Task
 * pages are then opened either from an Activity or from any Context, and each open first attaches
 * its callback to the page options.
 */
package com.ixlefen;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

import com.talvavan.rewardnews.sdk.ad.click.AdClickTaskManager;

public class AdClickTaskFacade {

    /**
     * The holder builds INSTANCE the first time the holder class is initialized, normally on the
     * first getInstance call. The constructor is also public, but the facade holds no state, so
     * every instance behaves the same.
     */
    public static class InstanceHolder {

        public static final AdClickTaskFacade INSTANCE;

        static {
            INSTANCE = new AdClickTaskFacade();
        }

        public static AdClickTaskFacade get() {
            return INSTANCE;
        }
    }

    public AdClickTaskFacade() {
    }

    public static AdClickTaskFacade getInstance() {
        return InstanceHolder.get();
    }

    /**
     * 开始时任务
     */
    public void startTaskInActivity(Activity activity, @NonNull AdPageOptions options, @NonNull CheckCallback callback) {
        // The callback travels inside the options object, so it has to be set before the manager
        // opens the page.
        options.setIndicator(callback);
        AdClickTaskManager.INSTANCE.openPageFromActivity(activity, options);
    }

    /**
     * 开关
     */
    public void setClickEnabled(boolean open) {
        AdClickTaskManager.INSTANCE.setEnabled(open);
    }

    /**
     * 初始化
     */
    public void initialize(@NonNull Application app, @NonNull AdConfig initParams, @NonNull AdTaskCallback storage) {
        // The manager is given the application first, and only then the config and storage
        // callback. isReady reports the manager's own flag.
        AdClickTaskManager.INSTANCE.init(app);
        AdClickTaskManager.INSTANCE.setAdInitParams(initParams);
        AdClickTaskManager.INSTANCE.setStorage(storage);
    }

    /**
     * 是否已初始化
     */
    public boolean isReady() {
        return AdClickTaskManager.INSTANCE.isInitialized();
    }

    /**
     * 停止任务
     */
    public void stopTask() {
        AdClickTaskManager.INSTANCE.finishRewardNewsActivity();
    }

    /**
     * 进入时激励任务
     */
    public void startTaskInContext(@NonNull Context context, @NonNull AdPageOptions options, @NonNull AdRewardCallback backgroundCallback) {
        options.setBackground(backgroundCallback);
        AdClickTaskManager.INSTANCE.openRewardNews(context, options);
    }

    public void preloadAd(@NonNull Context context) {
        AdClickTaskManager.INSTANCE.refreshConfig(context);
    }
}
