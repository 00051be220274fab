/*
 * Eagerly created shared instance whose createRenderer forwards an AdItem to the dispatcher and
 * casts the result to NativeAdRenderer; a result of another type throws ClassCastException at the
 * cast.
 */
package com.zalroro.ad.yzz.help.callback;

import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0;
import com.ad.bean.AdItem;

public final class AdRendererFactory {

    public static final AdRendererFactory INSTANCE = new AdRendererFactory();

    public final NativeAdRenderer createRenderer(AdItem item) {
        return (NativeAdRenderer) Abeea493da710e86f057a62a687a9b222071bade0.l(-12974, this, item);
    }
}
