package com.ixlefen;

import java.util.HashMap;

/**
 * How a share ended, told per platform: cancelled, failed or done. Callers override either these three or the
 * platform listener's methods, which hand on to them.
 */
public interface ShareActionListener extends PlatformActionListener {
    default void onCancel(SharePlatform platform, int action) {
    }

    default void onError(SharePlatform platform, int action, Throwable error) {
    }

    default void onComplete(SharePlatform platform, int action, HashMap<String, Object> data) {
    }

    @Override
    default void onProgress(BasePayPlugin platform, int action, HashMap<String, Object> data) {
        onComplete(platform, action, data);
    }

    @Override
    default void onError(BasePayPlugin platform, int action, Throwable throwable) {
        onError((SharePlatform) platform, action, throwable);
    }

    @Override
    default void onSuccess2(BasePayPlugin platform, int action) {
        onCancel(platform, action);
    }
}
