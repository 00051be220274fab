package com.ixlefen;

/** Where the carrier sign-in writes its log lines. */
public interface SdkLogger {
    void debug(String tag, String message);

    void error(String tag, String message, Throwable throwable);
}
