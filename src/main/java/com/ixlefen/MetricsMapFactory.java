/*
 * Returns a new, empty, mutable HashMap on each call, whatever arguments are given.
 */
package com.ixlefen;

import com.ss.ttvideoengine.playermetrcis.IMetricsInfo;

import java.util.HashMap;
import java.util.Map;

public final class MetricsMapFactory {

    public static Map createEmptyMetricsMap(IMetricsInfo iMetricsInfo, String str) {
        return new HashMap();
    }
}
