/*
 * Starts TokenCache initialisation on a background executor with its debug flag off, and stores
 * the resulting DecryptResult in sdkInstance when the task finishes. initSdk returns true at once,
 * so sdkInstance stays null until then.
 */
package com.ixlefen;

import android.content.Context;

public class SdkInitializer {
    public static DecryptResult sdkInstance;
    public static boolean initSdk(final Context application) {
        TokenCache.debugEnabled = false;
        BackgroundExecutor.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                setSdkInstance(TokenCache.init(application, "YOUR_APP_KEY", "YOUR_APP_SECRET"));
            }
        });
        return true;
    }
    
    public static DecryptResult setSdkInstance(DecryptResult object) {
        sdkInstance = object;
        return object;
    }
}
