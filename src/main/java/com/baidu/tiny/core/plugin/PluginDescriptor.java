package com.baidu.tiny.core.plugin;

/**
 * Describes a plugin APK: its path and where the path is resolved ({@link PluginSource}).
 */
public class PluginDescriptor {

    public final String path;
    public final int source;

    public PluginDescriptor(String path, int source) {
        this.path = path;
        this.source = source;
    }
}
