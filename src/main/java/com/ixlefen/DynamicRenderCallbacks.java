/*
 * Both registration methods accept a render callback, with or without a context, and do nothing
 * with it.
 */
package com.ixlefen;

import android.content.Context;

import com.jd.ad.sdk.bl.dynamicrender.DynamicRenderView;

public final class DynamicRenderCallbacks {

    public static void registerCallback(DynamicRenderView.IDynamicRenderCallback callback) {
        // No-op.
    }

    public static void registerCallbackWithContext(DynamicRenderView.IDynamicRenderCallback callback, Context context) {
        // No-op.
    }
}
