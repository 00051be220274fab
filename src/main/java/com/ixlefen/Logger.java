package com.ixlefen;

public interface Logger {

    void v(String tag, String msg);

    void d(String tag, String msg);

    void e(String tag, String msg);

    void w(String tag, String msg);

    void logFatal(String tag, String msg);

    void d(String tag, String msg, Throwable t);

    void e(String tag, String msg, Throwable t);

    void w(String tag, String msg, Throwable t);

    void logFatalWithThrowable(String tag, String msg, Throwable t);

    boolean isLoggable(int level);
}
