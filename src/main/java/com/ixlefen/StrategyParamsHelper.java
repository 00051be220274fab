/*
 * Strategy parameter lookup that returns null for every transport and key.
 */
package com.ixlefen;

import com.ss.ttm.player.StrategyParamsTransport;

public final class StrategyParamsHelper {
    public static String getStrategyParam(StrategyParamsTransport transport, String key) {
        return null;
    }
}
