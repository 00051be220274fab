// Stand-in for the video engine SDK strategy pre-render listener (a type only here).
package com.ss.ttvideoengine.strategy.prerender;

public interface PreRenderListener {
}
