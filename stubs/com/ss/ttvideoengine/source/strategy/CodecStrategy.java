// Stand-in for the video engine SDK codec strategy.
package com.ss.ttvideoengine.source.strategy;

public class CodecStrategy {

    public static class Dimension {
    }
}
