package com.talvavan.rewardnews.sdk.ad.click;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.MotionEvent;

import com.anythink.nativead.api.NativeAd;
import com.ixlefen.AdConfig;
import com.ixlefen.AdHelperKtKt;
import com.ixlefen.AdTaskCallback;
import com.ixlefen.AdPageOptions;
import com.ixlefen.ConfigRepository;
import com.ixlefen.DownloadInfo;
import com.ixlefen.InstalledAppInfo;
import com.ixlefen.RewardAdBase;
import com.talvavan.rewardnews.sdk.model.ConfigData;
import com.talvavan.rewardnews.sdk.model.InformationBean;
import com.talvavan.rewardnews.sdk.ui.ExitAdActivity;
import com.talvavan.rewardnews.sdk.ui.RewardNewsActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 激励资讯任务管理：初始化参数、配置、宿主存储、页面入口、广告任务与每日奖励累计。
 * The reward minutes granted today are kept in preferences and capped by the config's
 * information reward limit.
 */
public final class AdClickTaskManager {

    public static final AdClickTaskManager INSTANCE = new AdClickTaskManager();

    public static Application application;
    public static AdConfig adInitParams;
    public static AdPageOptions pageOptions;
    public static AdTaskCallback storage;

    private static final String PREFS = "reward_news";
    private static final AdClickTaskLifecycleImpl lifecycle = new AdClickTaskLifecycleImpl();
    private static final Map<Integer, RewardAdBase> tasks = new HashMap<>();
    private static ConfigData configData;
    private static boolean enabled;
    private static boolean slideMistake;

    private AdClickTaskManager() {
    }

    public static void init(Application app) {
        application = app;
        lifecycle.register(app);
    }

    public static boolean isInitialized() {
        return application != null;
    }

    public static void setEnabled(boolean open) {
        enabled = open;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setAdInitParams(AdConfig params) {
        adInitParams = params;
    }

    public static void setStorage(AdTaskCallback host) {
        storage = host;
    }

    public static AdTaskCallback getStorage() {
        return storage;
    }

    public static Context getContext() {
        return application;
    }

    public static Activity getCurrentActivity() {
        return lifecycle.getCurrentActivity();
    }

    /** Loads the config again; a failed load keeps the one there is. */
    public static void refreshConfig(Context context) {
        if (adInitParams == null) {
            return;
        }
        new ConfigRepository().fetchConfig(context, adInitParams, true, data -> {
            if (data != null) {
                configData = data;
            }
        });
    }

    public static boolean hasConfig() {
        return configData != null;
    }

    public static ConfigData getConfigData() {
        return configData;
    }

    public static boolean isListenMode() {
        return pageOptions != null && "listen".equals(pageOptions.getPageType());
    }

    /** 打开激励资讯页 */
    public static void openRewardNews(Context context, AdPageOptions options) {
        pageOptions = options;
        Intent intent = new Intent(context, RewardNewsActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** 打开强制广告页 */
    public static void openPageFromActivity(Activity activity, AdPageOptions options) {
        pageOptions = options;
        activity.startActivity(new Intent(activity, ExitAdActivity.class));
    }

    public static void finishRewardNewsActivity() {
        Activity activity = getCurrentActivity();
        if (activity instanceof RewardNewsActivity) {
            activity.finish();
        }
    }

    public static void finishExitAd() {
        Activity activity = getCurrentActivity();
        if (activity instanceof ExitAdActivity) {
            activity.finish();
        }
    }

    /** The reward list item of the task keeps showing its state; nothing else follows it. */
    public static void notifyRewardItemUpdated(String adKey) {
    }

    // ---- 广告任务 ----

    /** The task of the ad; created from the config when {@code create} and there is none yet. */
    public static RewardAdBase getAdTask(NativeAd ad, boolean create) {
        RewardAdBase task = tasks.get(ad.hashCode());
        if (task == null && create && configData != null) {
            task = AdHelperKtKt.toAdTask(ad, configData);
            if (task != null) {
                tasks.put(ad.hashCode(), task);
            }
        }
        return task;
    }

    public static RewardAdBase findOrCreateAdTask(NativeAd ad, boolean hardAd) {
        return getAdTask(ad, true);
    }

    public static RewardAdBase findAdTaskByHash(int hash) {
        return tasks.get(hash);
    }

    /** A click on the ad goes to its task. */
    public static void onAdClick(NativeAd ad, boolean hardAd) {
        RewardAdBase task = tasks.get(ad.hashCode());
        if (task != null) {
            task.onTaskFinished();
        }
    }

    /** No download task is registered with the manager in this build. */
    public static DownloadInfo findDownloadTaskByAd(NativeAd ad) {
        return null;
    }

    public static void onAppInstalled(InstalledAppInfo appInfo) {
    }

    /** Back from the background: the download tasks have nothing to check on their own. */
    public static void checkDownloadTasks(int secondsInBackground) {
    }

    // ---- 误触 ----

    public static void setSlideMistake(boolean canMistakeClick) {
        slideMistake = canMistakeClick;
    }

    /** Mistaken slides are part of the ad service, which this build does not include. */
    public static boolean isSlideMistakeTriggered(MotionEvent event) {
        return false;
    }

    // ---- 奖励 ----

    public static int coerceGoldReward(int gold) {
        return Math.max(0, gold);
    }

    /** Adds reward minutes to today's total. */
    public static void addAdReward(int rewardTime, int gold) {
        if (rewardTime <= 0 || application == null) {
            return;
        }
        SharedPreferences prefs = prefs();
        prefs.edit().putString("day", today()).putInt("minutes", todayMinutes() + rewardTime).apply();
    }

    /** 资讯阅读奖励 */
    public static void giveNewsReward(int rewardTime, boolean clicked) {
        if (isNewsRewardLimitReached()) {
            return;
        }
        addAdReward(rewardTime, 0);
        if (storage != null) {
            storage.reportAction("news", rewardTime, clicked);
        }
    }

    public static boolean isRewardLimitReached() {
        InformationBean information = configData == null ? null : configData.getInformation();
        return information != null && information.getRewardLimit() > 0
                && todayMinutes() >= information.getRewardLimit();
    }

    public static boolean isNewsRewardLimitReached() {
        return isRewardLimitReached();
    }

    private static int todayMinutes() {
        if (application == null) {
            return 0;
        }
        SharedPreferences prefs = prefs();
        return today().equals(prefs.getString("day", null)) ? prefs.getInt("minutes", 0) : 0;
    }

    private static SharedPreferences prefs() {
        return application.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static String today() {
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
    }
}
