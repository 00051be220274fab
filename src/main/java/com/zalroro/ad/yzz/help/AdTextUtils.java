/*
 * Static helpers that turn a DownloadTask2 into text; each passes a null receiver and its
 * arguments to the dispatcher and casts the Object result to String.
 */
package com.zalroro.ad.yzz.help;

import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0;
import com.ad.bean.DownloadTask2;

public final class AdTextUtils {

    /**
     * The cast lets a null result through, but a non-String result would throw ClassCastException
     * here rather than inside the dispatcher.
     */
    public static final String getTextOrDefault(DownloadTask2 value, String defaultValue) {
        return (String) Abeea493da710e86f057a62a687a9b222071bade0.l(-12884, null, value, defaultValue);
    }

    public static final String getTitle(DownloadTask2 value) {
        return (String) Abeea493da710e86f057a62a687a9b222071bade0.l(-12881, null, value);
    }

    public static final String getDescription(DownloadTask2 value) {
        return (String) Abeea493da710e86f057a62a687a9b222071bade0.l(-12883, null, value);
    }
}
