package com.ixlefen;

import java.util.Map;

/** The channel an APK was built for, with the other values written beside it. */
public class KeyedParams {
    public final String channel;
    public final Map<String, String> extraInfo;

    public KeyedParams(String channel, Map<String, String> extraInfo) {
        this.channel = channel;
        this.extraInfo = extraInfo;
    }
}
