/*
 * Gives one static method per VideoEngineCallback event, with the engine or event data as the
 * other arguments. No body calls the callback or touches its arguments, so routing an event
 * through here has no effect. Only getPlayerId and setupSurface return values, and those are
 * fixed.
 */
package com.ixlefen;

import android.view.Surface;

import com.ss.texturerender.VideoSurface;
import com.ss.ttvideoengine.Resolution;
import com.ss.ttvideoengine.TTVideoEngine;
import com.ss.ttvideoengine.VideoEngineCallback;

import java.util.Map;

/**
 * Static no-op handlers for VideoEngineCallback events; each takes the callback as first argument.
 */
public final class VideoEngineCallbackDispatcher {

    /**
     * The callback, resolution and direction are all ignored.
     */
    public static void notifyResolutionChanged(VideoEngineCallback cb, Resolution resolution, int direction) {}
    public static void notifyErrorWithMessage(VideoEngineCallback cb, com.ss.ttvideoengine.utils.Error err, String desc) {}
    /**
     * Returns null for every callback, so any caller that needs a player id must handle null.
     */
    public static String getPlayerId(VideoEngineCallback cb) { return null; }
    public static void notifyProgress(VideoEngineCallback cb, int buffered, int total) {}
    /**
     * Raw Map parameters accept any map type; the contents are never read.
     */
    public static void notifyInfo(VideoEngineCallback cb, Map info) {}
    public static void notifyPlaybackState(VideoEngineCallback cb, int state) {}
    public static void notifyVideoSizeChanged(VideoEngineCallback cb, int width, int height, int cropMode) {}
    public static void notifyPrepareProgress(VideoEngineCallback cb, TTVideoEngine engine, int progress) {}
    public static void notifyCompletion(VideoEngineCallback cb, TTVideoEngine engine) {}
    public static void notifyPlayerStateChanged(VideoEngineCallback cb, TTVideoEngine engine, int state) {}
    public static void notifyErrorOccurred(VideoEngineCallback cb, com.ss.ttvideoengine.utils.Error err) {}
    public static void notifyPrepared(VideoEngineCallback cb, TTVideoEngine engine) {}
    /**
     * The type, timestamp, duration and extra map are discarded without being recorded.
     */
    public static void notifyTrackEvent(VideoEngineCallback cb, TTVideoEngine engine, int type, long timestamp, long duration, Map extra) {}
    public static void notifyCustomEvent(VideoEngineCallback cb, int eventType, Map eventData) {}
    public static void notifyStreamChanged(VideoEngineCallback cb, int streamType) {}
    /**
     * The elapsed time passed in is ignored, so no render timing is kept.
     */
    public static void notifyRenderStart(VideoEngineCallback cb, TTVideoEngine engine, int elapsedMs) {}
    public static void notifyBufferingChanged(VideoEngineCallback cb, TTVideoEngine engine, int percentage) {}
    public static void notifyStart(VideoEngineCallback cb, TTVideoEngine engine) {}
    public static void notifyPause(VideoEngineCallback cb, TTVideoEngine engine) {}
    public static void notifyResume(VideoEngineCallback cb, TTVideoEngine engine) {}
    public static void notifyStop(VideoEngineCallback cb, TTVideoEngine engine) {}
    public static void notifySeekComplete(VideoEngineCallback cb, TTVideoEngine engine) {}
    public static void notifyBufferUpdate(VideoEngineCallback cb, int bufferedPos, int totalDuration) {}
    /**
     * Always returns 0 and attaches neither the VideoSurface nor the Android Surface to the
     * engine, so any binding must happen elsewhere.
     */
    public static int setupSurface(VideoEngineCallback cb, TTVideoEngine engine, VideoSurface surface, Surface androidSurface) { return 0; }
    public static void notifyLoopState(VideoEngineCallback cb, TTVideoEngine engine, int state) {}
    /**
     * The engine passed in is not released or otherwise changed here.
     */
    public static void notifyRelease(VideoEngineCallback cb, TTVideoEngine engine) {}
    /**
     * Current position and duration are ignored, so no playback progress is tracked through this
     * class.
     */
    public static void notifyTimeChanged(VideoEngineCallback cb, TTVideoEngine engine, int current, int duration) {}
    public static void notifyVolumeChanged(VideoEngineCallback cb, int volume) {}
}
