package com.ixlefen;

public interface LogSink {

    void debug(String msg);

    void error(String msg);

    void info(String msg);

    void warn(String msg);

    void error(String s, Throwable th);

    void warn(String s, Object obj);

    void warn(String s, Object obj, Object obj2);
}
