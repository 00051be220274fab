package com.baidu.tiny.core.util;

import android.content.Context;

import com.baidu.tiny.core.plugin.PluginSource;

import java.io.File;

/**
 * Resolves the file path of a plugin APK.
 */
public final class PluginPathResolver {

    private PluginPathResolver() {
    }

    public static String getApkPath(Context context, String path, PluginSource source) {
        if (source != null && source.kind == PluginSource.APP_FILES) {
            return new File(context.getFilesDir(), path).getPath();
        }
        return path;
    }
}
