package com.ixlefen;

/** Shared defaults of the exposure tracer. */
public final class TraceConstants {
    /** The interval a new config builder starts from; the last built config writes its own back. */
    public static int interval;
}
