package com.ixlefen;

/**
 * Static strings shared process-wide, null until assigned; channelId is set by TokenCache.init.
 */
public class PairConfig {
    public static String primaryValue;
    public static String secondaryValue;
    public static String channelId;
}
