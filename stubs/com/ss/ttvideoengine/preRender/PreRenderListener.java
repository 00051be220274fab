// Stand-in for the video engine SDK pre-render listener (a type only here).
package com.ss.ttvideoengine.preRender;

public interface PreRenderListener {
}
