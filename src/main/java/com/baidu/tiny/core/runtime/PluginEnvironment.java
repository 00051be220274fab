package com.baidu.tiny.core.runtime;

import android.content.pm.ApplicationInfo;

import com.baidu.tiny.app.PluginApplicationHolder;

/**
 * What a loaded plugin runs with: its APK path, its package and its record (with the plugin's
 * own application, if it has one).
 */
public class PluginEnvironment {

    public final String apkPath;
    public final PluginPackage pluginPackage;
    public final PluginRecord pluginRecord;

    public PluginEnvironment(String apkPath, PluginPackage pluginPackage, PluginRecord pluginRecord) {
        this.apkPath = apkPath;
        this.pluginPackage = pluginPackage;
        this.pluginRecord = pluginRecord;
    }

    /** The package of a plugin APK. */
    public static class PluginPackage {

        private final ApplicationInfo applicationInfo;

        public PluginPackage(ApplicationInfo applicationInfo) {
            this.applicationInfo = applicationInfo;
        }

        public ApplicationInfo getApplicationInfo() {
            return applicationInfo;
        }
    }

    /** The record of a loaded plugin. */
    public static class PluginRecord {

        public PluginApplicationHolder applicationHolder;
    }
}
