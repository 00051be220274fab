// Stand-in for the player kit engine preload/pre-render strategy: no engine here, so nothing is preloaded and no frame is rendered.
package com.bytedance.playerkit.player.volcengine;

import android.view.Surface;

import com.bytedance.playerkit.player.source.MediaSource;

import java.util.List;

public class VolcEngineStrategy {

    public static void setEnabled(int scene, boolean enabled) {
    }

    public static void setMediaSources(List<MediaSource> sources) {
    }

    public static void addMediaSources(List<MediaSource> sources) {
    }

    /** Leaves size at 0 x 0: no frame was rendered. */
    public static void renderFrame(MediaSource source, Surface surface, int[] size) {
    }
}
