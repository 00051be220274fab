/*
 * Context for plugin code that serves the plugin's class loader, resources, assets, APK path and
 * ApplicationInfo, and that hands out the plugin's Application as the application context. Class
 * loader, resources and assets fall back to the base context when null, and the package name stays
 * that of the base context.
 */
package com.baidu.tiny.context;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.view.ContextThemeWrapper;

import com.baidu.tiny.core.runtime.PluginEnvironment;

public class PluginContextWrapper extends ContextThemeWrapper {

    private final ClassLoader classLoader;

    private final Resources resources;

    private final PluginEnvironment environment;

    public PluginContextWrapper(Context foundation, int themeId, ClassLoader classLoader, Resources
            resources, PluginEnvironment environment) {

        super(foundation, themeId);
        this.classLoader = classLoader;
        this.resources = resources;
        this.environment = environment;
    }

    @Override
    public Context getApplicationContext() {
        // With no application holder on the plugin record, the wrapper itself acts as the
        // application context.
        return environment.pluginRecord.applicationHolder == null ? this : environment.pluginRecord.applicationHolder.getApplication();
    }

    @Override
    public ApplicationInfo getApplicationInfo() {
        return environment.pluginPackage.getApplicationInfo();
    }

    @Override
    public AssetManager getAssets() {
        // Assets come from the plugin Resources so that asset lookups match resource lookups.
        return resources != null ? resources.getAssets() : super.getAssets();
    }

    @Override
    public ClassLoader getClassLoader() {
        return classLoader != null ? classLoader : super.getClassLoader();
    }

    @Override
    public String getPackageCodePath() {
        return environment.apkPath;
    }

    @Override
    public String getPackageName() {
        return super.getPackageName();
    }

    @Override
    public Resources getResources() {
        return resources != null ? resources : super.getResources();
    }
}
