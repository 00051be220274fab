// Stand-in for the video engine SDK strategy event listener (a type only here).
package com.ss.ttvideoengine.strategrycenter;

public interface IStrategyEventListener {
}
