// Stand-in for the video engine SDK config entry: only the empty entry.
package com.ss.ttvideoengine.configcenter;

public class ConfigItem {

    public static final ConfigItem EMPTY = new ConfigItem();
}
