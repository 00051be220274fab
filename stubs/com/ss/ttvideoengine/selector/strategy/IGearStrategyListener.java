// Stand-in for the video engine SDK quality gear listener (a type only here).
package com.ss.ttvideoengine.selector.strategy;

public interface IGearStrategyListener {
}
