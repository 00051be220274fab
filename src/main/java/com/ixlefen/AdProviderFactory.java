/*
 * Builds an AdLoader from an Android Context, on top of what SdkProvider declares.
 */
package com.ixlefen;

import android.content.Context;

public interface AdProviderFactory extends SdkProvider {
    AdLoader create(Context context);
}
