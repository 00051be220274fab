// Stand-in for the video engine SDK playback callback (a type only here).
package com.ss.ttvideoengine;

public interface VideoEngineCallback {
}
