/*
 * Offers four static conversions between names, SectionKey values and controllers. Each forwards
 * its single argument to the protection runtime with a null receiver and casts the Object result,
 * so a wrong result type fails at the cast with ClassCastException.
 */
package com.zalroro.ad.yzz.innerconfig.prefs;

import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0;

// Method bodies run inside the protection runtime, selected by index.
public final class SectionKeys {

    public static final AdPageController getController(SectionKey key) {
        return (AdPageController) Abeea493da710e86f057a62a687a9b222071bade0.l(-12397, null, key);
    }

    public static final SectionKey toSectionKey(String name) {
        return (SectionKey) Abeea493da710e86f057a62a687a9b222071bade0.l(-12400, null, name);
    }

    public static final String getKeyName(SectionKey key) {
        return (String) Abeea493da710e86f057a62a687a9b222071bade0.l(-12399, null, key);
    }

    public static final String toKeyName(String name) {
        return (String) Abeea493da710e86f057a62a687a9b222071bade0.l(-12394, null, name);
    }
}
