/*
 * Keeps one static boolean and four static methods that call the protection runtime with a null
 * receiver because there is no instance. The setter passes its argument and the three queries pass
 * none.
 */
package com.zalroro.ad.yzz.innerconfig;

import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0;

// Method bodies run inside the protection runtime, selected by index.
public final class DebugFlags {

    public static boolean debug;

    public static void setDebug(boolean value) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-13127, null, value);
    }

    public static boolean isDebug() {
        return Abeea493da710e86f057a62a687a9b222071bade0.z(-13122, null, null);
    }

    public static boolean isReady() {
        return Abeea493da710e86f057a62a687a9b222071bade0.z(-13121, null, null);
    }

    public static boolean isLogging() {
        return Abeea493da710e86f057a62a687a9b222071bade0.z(-13124, null, null);
    }
}
