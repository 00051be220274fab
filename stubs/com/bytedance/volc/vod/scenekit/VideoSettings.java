// Stand-in for the video scene kit settings: no remote settings here, so every switch is off.
package com.bytedance.volc.vod.scenekit;

import com.bytedance.volc.vod.settingskit.Option;

public class VideoSettings {

    public static boolean booleanValue(String key) {
        return false;
    }

    /** The remote-values hook: no remote value for any option. */
    public static Object _lambda$init$0(Option option) {
        return null;
    }
}
