package com.android.zhuishushenqi.module.booksshelf.activities;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;
import android.webkit.WebSettings;

import com.android.zhuishushenqi.module.booksshelf.bookcache.BookShelfSyncProcessor;
import com.ixlefen.BasePresenter;
import com.ixlefen.EventBusManager;
import com.ixlefen.ReadRecordInjectorFactory;
import com.ixlefen.TaskManager;
import com.ixlefen.UserHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The shelf's activity items and the activity popups: keeps the last activity list the shelf
 * loaded, the web user agent sent with requests, and asks the popup manager for the popups of the
 * signed-in user.
 */
public class ActivityProcessor extends BasePresenter {
    public static volatile ActivityProcessor instance;
    /** How many times the shelf tab asked for a reload; the tab pager stops at 2. */
    public int pageSize;
    /** The WebView's user agent, sent as Web-User-Agent. */
    public String userAgent;
    public Application application;
    /** Set by the shelf component. */
    public UserHelper userManager;
    public TaskManager taskManager;
    public ReadRecordInjectorFactory recordFactory;
    private final List<Object> activities = new ArrayList<>();
    /** True until the shelf is set up, and again once it is released. */
    private boolean released = true;

    public static ActivityProcessor getInstance() {
        if (instance == null) {
            synchronized (ActivityProcessor.class) {
                if (instance == null) {
                    instance = new ActivityProcessor();
                }
            }
        }
        return instance;
    }

    /** True when no shelf is up in this process, so a notification must start the app. */
    public static boolean isReleased() {
        return instance == null || instance.released;
    }

    @Override
    public void register() {
        getProcessorManager().addProcessor(this);
    }

    public void initApplication(Application application) {
        this.application = application;
        try {
            userAgent = WebSettings.getDefaultUserAgent(application);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void initConfigs() {
        register();
    }

    public void initAppEvents() {
        register();
    }

    public void createBookShelf() {
        initBookShelf();
    }

    public void initBookShelf() {
        released = false;
        // The sync processor gets its injected fields when it is registered.
        BookShelfSyncProcessor.getInstance().register();
        BookShelfSyncProcessor.getInstance().sync(
                BookShelfSyncProcessor.BookShelfSyncType.BOOKSHELF_HOME_SYNC, false, null);
    }

    /** Loads the popups of the signed-in user. */
    public void initUserData() {
        EventBusManager.getInstance().requestPopups();
    }

    public void onLogin(Activity activity, String token) {
        if (activity != null) {
            EventBusManager.getInstance().recordActivityName(activity);
        }
        if (!TextUtils.isEmpty(token)) {
            EventBusManager.getInstance().requestPopups();
        }
    }

    public void checkPhoneBound(String token) {
        if (!TextUtils.isEmpty(token)) {
            EventBusManager.getInstance().requestPopups();
        }
    }

    /** Shows the popup due on this activity, if any. */
    public void checkActivityPopup(Activity activity) {
        if (activity != null) {
            EventBusManager.getInstance().recordActivityName(activity);
            EventBusManager.getInstance().onActivityResumed(activity);
        }
    }

    public boolean hasShelfData() {
        return !activities.isEmpty();
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public List getActivities() {
        return new ArrayList(activities);
    }

    public void setActivities(List<?> items) {
        activities.clear();
        if (items != null) {
            activities.addAll(items);
        }
    }

    public void release() {
        released = true;
        activities.clear();
    }

    public void releaseCache() {
        released = true;
        activities.clear();
        pageSize = 0;
    }
}
