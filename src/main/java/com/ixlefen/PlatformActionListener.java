package com.ixlefen;

import java.util.HashMap;

/**
 * The outcome of a third-party login or share on a platform: done (with the platform's data),
 * failed, or cancelled by the user.
 */
public interface PlatformActionListener {

    /** Done; the data is the platform's answer (e.g. the user's token). */
    void onProgress(BasePayPlugin platform, int action, HashMap<String, Object> data);

    void onError(BasePayPlugin platform, int action, Throwable throwable);

    /** Cancelled by the user. */
    void onSuccess2(BasePayPlugin platform, int action);
}
