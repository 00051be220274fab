// Stand-in for the China Unicom sign-in SDK's tools: it caches nothing here.
package com.sdk.base.api;

import android.content.Context;

public class ToolUtils {
    public static void clearCache(Context context) {
    }
}
