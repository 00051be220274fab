package com.ixlefen;

/** The trace type exposure traces are sent with. */
public final class ExposerTraceConfig {
    public static int traceType;
}
