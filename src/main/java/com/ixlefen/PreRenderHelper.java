/*
 * Static pre-render helpers for the video engine, taking a listener and a strategy source.
 * createPreRenderEngine returns null and preRender has an empty body.
 */
package com.ixlefen;

import com.ss.ttvideoengine.TTVideoEngine;
import com.ss.ttvideoengine.strategy.prerender.PreRenderListener;
import com.ss.ttvideoengine.strategy.source.StrategySource;

public final class PreRenderHelper {
    public static TTVideoEngine createPreRenderEngine(PreRenderListener preRenderListener, StrategySource strategySource) {
        return null;
    }

    public static void preRender(PreRenderListener preRenderListener, TTVideoEngine tTVideoEngine, StrategySource strategySource) {

    }

}
