/*
 * Provides one static lookup that returns null for every listener and type.
 */
package com.ixlefen;

import com.ss.ttvideoengine.VideoEngineGetInfoListener;

public final class VideoInfoUtils {

    public static Object getVideoInfo(VideoEngineGetInfoListener videoEngineGetInfoListener, int type) {
        return null;
    }
}
