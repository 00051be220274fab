/*
 * Callback contract through which callers read and store keyed int, boolean and long values with
 * fallback defaults, fetch config strings and timing figures, track events, check audit state, and
 * open feedback or login/withdraw screens from a given Context.
 */
package com.ixlefen;

import android.content.Context;

import org.json.JSONObject;

/**
 * 广告任务回调接口
 */
public interface AdTaskCallback {

    int getInt(String key, int def);

    boolean getBoolean(String key, boolean def);

    long getLong(String key, long def);

    String getConfigString(String key);

    long getFirstLaunchTime();

    long getRewardIntervalMillis();

    long getCumulativeReadTime();

    String getAreaCity();

    void setInt(String key, int value);

    void setBoolean(String key, boolean value);

    void setLong(String key, long value);

    void trackEvent(String event, JSONObject config);

    boolean isNotAudited(String intervalKey);

    void openFeedback(Context context);

    void openLoginOrWithdraw(Context context);

    void reportAction(String action, int panelType, boolean showEntrance);

}
