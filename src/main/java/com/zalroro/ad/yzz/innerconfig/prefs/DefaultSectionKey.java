/*
 * Provides one shared SectionKey, created eagerly in the static initializer when the class is
 * first initialized. Both accessors call the protection runtime with that instance as receiver.
 */
package com.zalroro.ad.yzz.innerconfig.prefs;

import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0;

// Method bodies run inside the protection runtime, selected by index.
public final class DefaultSectionKey implements SectionKey {

    public static final DefaultSectionKey INSTANCE;

    static {
        DefaultSectionKey instance = new DefaultSectionKey();
        INSTANCE = instance;
    }

    @Override
    public String getSection() {
        return (String) Abeea493da710e86f057a62a687a9b222071bade0.l(-13144, this, null);
    }

    @Override
    public String getKey() {
        return (String) Abeea493da710e86f057a62a687a9b222071bade0.l(-13143, this, null);
    }
}
