package com.ixlefen;

/**
 * The JS callback a web page registered last (method and its parameters), kept until the native
 * side answers it, and the flags of answers still owed.
 */
public class JsBridgeConfig {
    public static String callbackMethod;
    public static String callbackParam;
    public static String backCallbackMethod;
    public static String backCallbackParam;
    public static String pendingCallback;
    public static String pendingParams;
    public static String secondaryCallback;
    public static String secondaryParams;
    public static String notificationSource;
    public static boolean callbackPending;
    public static boolean needsCallback;
}
