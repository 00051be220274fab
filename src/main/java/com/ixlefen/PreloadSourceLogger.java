/*
 * Static helpers that write debug lines through TTVideoEngineLog under the PreloadSourceSetter
 * tag, one for each way a preload source gets set: by video id, by video model, or by direct URL.
 * Each builds a single concatenated message, and the class also supplies a fixed preload priority.
 */
package com.ixlefen;

import androidx.annotation.Nullable;

import com.ss.ttvideoengine.Resolution;
import com.ss.ttvideoengine.model.IVideoModel;
import com.ss.ttvideoengine.source.DirectUrlSource;
import com.ss.ttvideoengine.source.strategy.CodecStrategy;
import com.ss.ttvideoengine.source.strategy.CodecStrategyAdapter;
import com.ss.ttvideoengine.utils.TTVideoEngineLog;

public final class PreloadSourceLogger {

    public static void logSetVideoId(CodecStrategyAdapter.PreloadSourceSetter source,
                                     String videoId, @Nullable String playAuthToken, @Nullable Resolution resolution,
                                     @Nullable String encodeType, CodecStrategy.Dimension dimension) {
        TTVideoEngineLog.d(CodecStrategyAdapter.PreloadSourceSetter.TAG,
                "setVideoID vid = " + videoId + ", playAuthToken = " + playAuthToken + ", encodeType = " + encodeType
                        + ", dimension = " + dimension);
    }

    /**
     * The value logged after "vid =" is codecId, not a separate video id.
     */
    public static void logSetVideoModel(CodecStrategyAdapter.PreloadSourceSetter source, String codecId, IVideoModel videoModel,
                                        Resolution resolution) {
        TTVideoEngineLog.d(CodecStrategyAdapter.PreloadSourceSetter.TAG,
                "setVideoModel vid = " + codecId + ", videoModel = " + videoModel + ", resolution = " + resolution);
    }

    /**
     * urlItem may be null and then appears as "null" in the concatenated message.
     */
    public static void logSetDirectUrl(CodecStrategyAdapter.PreloadSourceSetter source, String codecId, @Nullable DirectUrlSource.UrlItem urlItem, CodecStrategy.Dimension dimension, boolean isFetchSmartUrl) {
        TTVideoEngineLog.d(CodecStrategyAdapter.PreloadSourceSetter.TAG,
                "setDirectUrl vid = " + codecId + ", urlItem = " + urlItem + ", dimension = " + dimension
                        + ", isFetchSmartUrl = " + isFetchSmartUrl);
    }

    /**
     * Returns 1 for every source; the argument is not read.
     */
    public static int getPreloadPriority(CodecStrategyAdapter.PreloadSourceSetter source) {
        return 1;
    }

}
