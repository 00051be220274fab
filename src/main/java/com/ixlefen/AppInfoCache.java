/*
 * Builds one cache key per package name from the app's version code and keeps it in a shared
 * static map. getAppInfo checks the map first and calls createAppInfo only on a miss, so repeated
 * lookups for the same package reuse a single StringCacheKey.
 */
package com.ixlefen;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class AppInfoCache {
    public static final ConcurrentHashMap<String, CacheKey> instances = new ConcurrentHashMap();

    public static CacheKey getAppInfo(Context context) {
        String packageName = context.getPackageName();
        CacheKey appInfo = instances.get(packageName);
        if (appInfo == null) {
            appInfo = createAppInfo(context);
            // Two threads can both miss and build a key. putIfAbsent keeps whichever was stored
            // first, and the other thread returns that stored key, so every caller gets the same
            // instance.
            CacheKey existing = instances.putIfAbsent(packageName, appInfo);
            if (existing != null) {
                return existing;
            }
        }
        return appInfo;
    }

    public static CacheKey createAppInfo(Context context) {
        String valueOf;
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // A version code of 120 gives the key "120". If the package info can't be read, a random
        // UUID is used instead; it stays the same only as long as the cached entry does.
        if (packageInfo != null) {
            valueOf = String.valueOf(packageInfo.versionCode);
        } else {
            valueOf = UUID.randomUUID().toString();
        }
        return new StringCacheKey(valueOf);
    }
}
