// Stand-in for the video engine SDK codec strategy adapter.
package com.ss.ttvideoengine.source.strategy;

public class CodecStrategyAdapter {

    public static class PreloadSourceSetter {

        public static final String TAG = "PreloadSourceSetter";
    }
}
