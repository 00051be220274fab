// Stand-in for the video engine SDK player metrics (a type only here).
package com.ss.ttvideoengine.playermetrcis;

public interface IMetricsInfo {
}
