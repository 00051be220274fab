package com.sollalix.zhuishushenqi;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.ixlefen.AppEnvironment;
import com.ixlefen.AppInitializer;
import com.ixlefen.ComponentSource;
import com.ixlefen.GlobalResConfig;
import com.ixlefen.ReaderFactory;
import com.ixlefen.SecondaryService;
import com.ixlefen.UserAccount;
import com.zhuishushenqi.R;

/**
 * The app's Application: GlobalConfig hands every call to it.
 */
public class MainApplication extends Application implements AppEnvironment {

    private ComponentSource componentSource;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        AppInitializer.initMultiDexAndWebView(base, this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AppInitializer.initForProcess(this);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        AppInitializer.onLowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        AppInitializer.onTrimMemory(level);
    }

    /** The package name: the name of the app's main process too. */
    @Override
    public String getUserAgent() {
        return getPackageName();
    }

    @Override
    public int getVersionCode() {
        PackageInfo info = packageInfo();
        return info == null ? 0 : info.versionCode;
    }

    @Override
    public String getVersionName() {
        PackageInfo info = packageInfo();
        return info == null ? "" : info.versionName;
    }

    @Override
    public boolean isDebug() {
        return (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public synchronized ComponentSource getNetworkService() {
        if (componentSource == null) {
            componentSource = new ReaderFactory();
        }
        return componentSource;
    }

    /** No part of the app provides one. */
    @Override
    public SecondaryService getSecondaryService() {
        return null;
    }

    @Override
    public Application getApplication() {
        return this;
    }

    /** No part of the app provides one. */
    @Override
    public UserAccount getCacheService() {
        return null;
    }

    @Override
    public GlobalResConfig getPrimaryService() {
        return () -> R.drawable.ic_launcher;
    }

    private PackageInfo packageInfo() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
