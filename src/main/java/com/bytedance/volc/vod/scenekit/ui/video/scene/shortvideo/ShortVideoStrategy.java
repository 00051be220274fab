/*
 * Passes short-video feed data and frame rendering to VolcEngineStrategy, and every public method
 * first checks the "short_video_enable_strategy" setting and does nothing (or returns false) when
 * it is off. appendItems and setItems turn VideoItem lists into media sources (with the flag true)
 * for addMediaSources and setMediaSources. renderFrame asks the engine to draw into the view's
 * surface and uses the size it reports to set the view's aspect ratio.
 */
package com.bytedance.volc.vod.scenekit.ui.video.scene.shortvideo;

import com.bytedance.playerkit.player.playback.DisplayModeHelper;
import com.bytedance.playerkit.player.playback.VideoView;
import com.bytedance.playerkit.player.volcengine.VolcEngineStrategy;
import com.bytedance.volc.vod.scenekit.VideoSettings;
import com.bytedance.volc.vod.scenekit.data.model.VideoItem;

import java.util.List;

public class ShortVideoStrategy {
    /**
     * A null list is ignored without error, so callers need not check before appending.
     */
    public static void appendItems(List<VideoItem> items) {
        if (!VideoSettings.booleanValue("short_video_enable_strategy")) {
            return;
        }
        if (items == null) {
            return;
        }
        VolcEngineStrategy.addMediaSources(VideoItem.toMediaSources(items, true));
    }

    /**
     * Returns true only when the engine reported a positive width and height and the view's aspect
     * ratio was updated from them.
     */
    public static boolean renderFrame(VideoView view) {
        if (!VideoSettings.booleanValue("short_video_enable_strategy")) {
            return false;
        }
        if (view == null) {
            return false;
        }
        // Out-parameter for the engine, with width at index 0 and height at index 1; it starts as
        // zeros, so if the engine writes nothing the method returns false.
        int[] sizes = new int[2];
        VolcEngineStrategy.renderFrame(view.getDataSource(), view.getSurface(), sizes);
        int width = sizes[0];
        int height = sizes[1];
        if (width > 0 && height > 0) {
            // For example, a reported 720 by 1280 frame gives the aspect ratio computed from those
            // two values, and the method returns true.
            view.setDisplayAspectRatio(DisplayModeHelper.calDisplayAspectRatio(width, height, 0));
            return true;
        } else {
            return false;
        }
    }

    public static void setEnabled(boolean enable) {
        if (!VideoSettings.booleanValue("short_video_enable_strategy")) {
            return;
        }
        VolcEngineStrategy.setEnabled(1, enable);
    }

    public static void setItems(List<VideoItem> items) {
        if (!VideoSettings.booleanValue("short_video_enable_strategy")) {
            return;
        }
        if (items == null) {
            return;
        }
        VolcEngineStrategy.setMediaSources(VideoItem.toMediaSources(items, true));
    }
}
