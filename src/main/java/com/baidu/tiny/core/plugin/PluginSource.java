package com.baidu.tiny.core.plugin;

/**
 * Where a plugin's path is resolved: {@link #FILE} an absolute file path, {@link #APP_FILES} a
 * path under the app's files directory.
 */
public class PluginSource {

    public static final int FILE = 0;
    public static final int APP_FILES = 1;

    public final int kind;

    public PluginSource(int kind) {
        this.kind = kind;
    }
}
