// Stand-in for the video engine SDK strategy source (a type only here).
package com.ss.ttvideoengine.strategy.source;

public class StrategySource {
}
