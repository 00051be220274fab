/*
 * Pay-plugin task listener with error, progress and success callbacks tagged by an int.
 */
package com.ixlefen;

import java.util.HashMap;

public interface TaskCallback extends PlatformActionListener {
    void onError(BasePayPlugin basePayPlugin, int i, Throwable th);

    void onProgress(BasePayPlugin basePayPlugin, int i, HashMap<String, Object> hashMap);

    void onSuccess2(BasePayPlugin basePayPlugin, int i);
}
