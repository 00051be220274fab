// Stand-in for the video engine SDK info query listener (a type only here).
package com.ss.ttvideoengine;

public interface VideoEngineGetInfoListener {
}
