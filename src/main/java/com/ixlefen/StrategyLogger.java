package com.ixlefen;

import androidx.annotation.Nullable;

import com.ss.ttvideoengine.strategrycenter.IStrategyEventListener;

import org.json.JSONObject;

/**
 * 策略事件上报，当前为空实现
 */
public final class StrategyLogger {

    /**
     * 上报策略事件（空实现）
     */
    public static void reportEvent(IStrategyEventListener listener, @Nullable String strategyName,
                                   @Nullable String eventType, JSONObject extraInfo) {
    }

    /**
     * 上报策略失败事件（空实现）
     */
    public static void reportFailure(@Nullable IStrategyEventListener listener, String strategyName,
                                     int errorCode, @Nullable int statusCode, String errorMessage) {
    }

}
