/*
 * Process-wide access point for the app environment: a lazily created singleton that forwards each
 * AppEnvironment call to a static delegate. setDelegate must run before any forwarding getter.
 * Those getters dereference the delegate and throw NullPointerException while it is null.
 */
package com.ixlefen;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

public class GlobalConfig implements AppEnvironment {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed object
     * to other threads.
     */
    public volatile static GlobalConfig instance;
    public static AppEnvironment delegate;
    /** The app's context, as most callers read it. */
    public Context context;

    public static GlobalConfig getInstance() {
        if (instance == null) {
            synchronized (GlobalConfig.class) {
                if (instance == null) {
                    instance = new GlobalConfig();
                }
            }
        }
        return instance;
    }

    /**
     * Replacing the delegate also overwrites the singleton's context field with the new delegate's
     * context. That field is a snapshot, while getContext asks the current delegate each time.
     */
    public static void setDelegate(@NonNull AppEnvironment delegate) {
        GlobalConfig.delegate = delegate;
        getInstance().context = delegate.getContext();
    }

    @Override
    public GlobalResConfig getPrimaryService() {
        return delegate.getPrimaryService();
    }

    @Override
    public SecondaryService getSecondaryService() {
        return delegate.getSecondaryService();
    }

    @Override
    public UserAccount getCacheService() {
        return delegate.getCacheService();
    }

    @Override
    public String getUserAgent() {
        return delegate.getUserAgent();
    }

    @Override
    public ComponentSource getNetworkService() {
        return delegate.getNetworkService();
    }

    @Override
    public Application getApplication() {
        return delegate.getApplication();
    }

    @Override
    public Context getContext() {
        return delegate.getContext();
    }

    @Override
    public int getVersionCode() {
        return delegate.getVersionCode();
    }

    @Override
    public String getVersionName() {
        return delegate.getVersionName();
    }

    /** The installed app's package name. */
    public String getAppPackageName() {
        return getContext().getPackageName();
    }

    @Override
    public boolean isDebug() {
        return delegate.isDebug();
    }


}
