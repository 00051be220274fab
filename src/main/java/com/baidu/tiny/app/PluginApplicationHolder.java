/*
 * Builds one Application object per plugin APK path and caches its holder. create returns a
 * still-live cached holder. Otherwise it resolves the hidden Application.attach method once and
 * constructs a new holder. The holder reads the APK's manifest application class, loads it through
 * the plugin class loader and instantiates it, falling back to a plain Application on failure.
 * attachContext and callOnCreate then act on that instance, and attachContext relies on the method
 * resolved in create.
 */
package com.baidu.tiny.app;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.baidu.tiny.core.plugin.PluginDescriptor;
import com.baidu.tiny.core.plugin.PluginSource;
import com.baidu.tiny.core.util.PluginPathResolver;
import common.base.util.log.TinyLogger;

import java.lang.ref.WeakReference;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 管理PluginApplication
 *
 */
public class PluginApplicationHolder {
    /**
     * Keyed by descriptor.path. A cleared weak reference makes getCached return null, and create
     * then replaces the entry with a new holder.
     */
    private static ArrayMap<String, WeakReference<PluginApplicationHolder>> sInstances = new ArrayMap<>();

    private static volatile boolean sInitialized;

    private static final byte[] sLock = new byte[0];

    private static Method sAttachMethod;

    private final ApplicationInfo appInfo;

    private final ClassLoader classLoader;

    private Constructor appConstructor;

    private Application application;

    private PluginApplicationHolder(Context foundation, PluginDescriptor descriptor, ClassLoader classLoader) {
        this.classLoader = classLoader;

        String apkPackagePath = PluginPathResolver.getApkPath(foundation, descriptor.path, new PluginSource
                (descriptor.source));
        PackageManager packageManager = foundation.getPackageManager();

        PackageInfo packageInfo = packageManager.getPackageArchiveInfo(apkPackagePath, PackageManager
                .GET_META_DATA);
        // getPackageArchiveInfo yields null when the APK can't be parsed, which leaves appInfo
        // null and keeps the plain Application fallback in effect.
        appInfo = packageInfo == null ? null : packageInfo.applicationInfo;

        try {
            if (appInfo != null && !TextUtils.isEmpty(appInfo.className)) {
                instantiateApp();
            }
            // Reached when the manifest names no class, when instantiateApp swallowed a failure,
            // or when the loaded class was not an Application subclass.
            if (!hasApplication()) {
                application = new Application();
            }
        } catch (Throwable e) {
            TinyLogger.debug("tiny", e.toString());
            application = new Application();
        }

    }

    public static PluginApplicationHolder create(Context foundation, PluginDescriptor descriptor, ClassLoader
            classLoader) {

        PluginApplicationHolder cachedHolder = getCached(descriptor.path);
        if (cachedHolder != null) {
            return cachedHolder;
        }

        // If the hidden method can't be found, no holder is built or cached, and the caller gets
        // null.
        try {
            ensureAttachMethod();
        } catch (Throwable e) {
            TinyLogger.debug("tiny", e.toString());
            return null;
        }

        PluginApplicationHolder newHolder = new PluginApplicationHolder(foundation, descriptor, classLoader);

        if (newHolder.hasApplication()) {
            sInstances.put(descriptor.path, new WeakReference<PluginApplicationHolder>(newHolder));
            return newHolder;
        }
        return null;
    }

    private void instantiateApp() {
        try {
            resolveConstructor();
            createInstance();
        } catch (Throwable e) {
            TinyLogger.warn("tiny", e.toString());
        }
    }

    private void resolveConstructor() throws ClassNotFoundException, NoSuchMethodException {
        String className = appInfo.className;
        Class appClass = classLoader.loadClass(className);
        // getConstructor needs a public no-argument constructor. Without one,
        // NoSuchMethodException is thrown and caught in instantiateApp.
        appConstructor = appClass.getConstructor();
    }

    private void createInstance() throws IllegalAccessException, InvocationTargetException, InstantiationException {
        Object instance = appConstructor.newInstance();
        // An object that isn't an Application is dropped, leaving application null so the
        // constructor's fallback applies.
        if (instance instanceof Application) {
            application = (Application) instance;
        }
    }

    // Application.attach(Context) is hidden, so it is looked up once via reflection
    @SuppressLint("PrivateApi")
    private static void ensureAttachMethod() throws NoSuchMethodException {

        // Double-checked: the fast path skips locking once the method is resolved, and the second
        // check stops two threads from both doing the lookup.
        if (sInitialized) {
            return;
        }
        synchronized (sLock) {
            if (sInitialized) {
                return;
            }
            sAttachMethod = Application.class.getDeclaredMethod("attach", Context.class);
            sAttachMethod.setAccessible(true);
            sInitialized = true;
        }
    }

    private boolean hasApplication() {
        return application != null;
    }

    public Application getApplication() {
        return application;
    }

    private static PluginApplicationHolder getCached(String path) {
        WeakReference<PluginApplicationHolder> cachedReference = sInstances.get(path);
        if (cachedReference == null) {
            return null;
        }
        return cachedReference.get();
    }

    public void attachContext(Context foundation) {
        try {
            sAttachMethod.setAccessible(true);
            // Any reflection failure, including sAttachMethod still being null, is only logged, so
            // the Application may be left without a base context.
            sAttachMethod.invoke(application, foundation);
        } catch (Throwable e) {
            TinyLogger.debug("tiny", e.toString());
        }
    }

    public void callOnCreate() {
        application.onCreate();
    }


}
