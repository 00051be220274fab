/*
 * Builds a section string and a storage key from a name in the constructor, then sends its four
 * Context-taking int methods to the protection runtime. The volatile cachedValue, which starts at
 * -1, and the lock object are fields that code receiving this can reach.
 */
package com.zalroro.ad.yzz.innerconfig.prefs;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0;

// Method bodies run inside the protection runtime, selected by index.
public final class AppSectionCache {

    public final String section;
    public final String sectionKey;
    public volatile int cachedValue = -1;
    public final Object lock = new Object();

    public AppSectionCache(String name) {
        // A null name is treated as empty, so section is never null.
        if(name == null) {
            name = "";
        }

        section = name;
        if(TextUtils.isEmpty(name)) {
            name = "key_app_section";
        }
        else {
            // No separator is added: name "top" gives section "top" and key "key_app_sectiontop",
            // while an empty name gives just "key_app_section".
            name = "key_app_section" + section;
        }

        sectionKey = name;
    }

    public int getValue(Context context) {
        return Abeea493da710e86f057a62a687a9b222071bade0.i(-12389, this, context);
    }

    public int fetch(Context context) {
        return Abeea493da710e86f057a62a687a9b222071bade0.i(-12392, this, context);
    }

    public final int readStored(Context context) {
        return Abeea493da710e86f057a62a687a9b222071bade0.i(-12391, this, context);
    }

    public final int readSection(Context context) {
        return Abeea493da710e86f057a62a687a9b222071bade0.i(-12386, this, context);
    }
}
