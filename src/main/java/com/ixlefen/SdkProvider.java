/*
 * Creates an ad SDK contract for a context and reports the SDK version.
 */
package com.ixlefen;

import android.content.Context;

public interface SdkProvider {

    AdContract createSdk(Context context);

    String getSDKVersion();
}
