package com.ixlefen;

import java.util.Queue;

/**
 * A named logger handed out before logging is set up: it records each call as an event in the
 * shared queue until a delegate is set, then passes calls to the delegate. One made after setup
 * (postInit) without a delegate drops its calls.
 */
public class LoggerImpl implements LogSink {
    public final String name;
    public final Queue<LogEvent> eventQueue;
    public final boolean postInit;
    public volatile LogSink delegate;
    private QueueLogger recorder;

    public LoggerImpl(String name, Queue<LogEvent> eventQueue, boolean postInit) {
        this.name = name;
        this.eventQueue = eventQueue;
        this.postInit = postInit;
    }

    public String getName() {
        return name;
    }

    public void setDelegate(LogSink delegate) {
        this.delegate = delegate;
    }

    private LogSink sink() {
        if (delegate != null) {
            return delegate;
        }
        if (postInit) {
            return null;
        }
        if (recorder == null) {
            recorder = new QueueLogger(this, eventQueue);
        }
        return recorder;
    }

    @Override
    public void debug(String msg) {
        LogSink sink = sink();
        if (sink != null) sink.debug(msg);
    }

    @Override
    public void error(String msg) {
        LogSink sink = sink();
        if (sink != null) sink.error(msg);
    }

    @Override
    public void info(String msg) {
        LogSink sink = sink();
        if (sink != null) sink.info(msg);
    }

    @Override
    public void warn(String msg) {
        LogSink sink = sink();
        if (sink != null) sink.warn(msg);
    }

    @Override
    public void error(String s, Throwable th) {
        LogSink sink = sink();
        if (sink != null) sink.error(s, th);
    }

    @Override
    public void warn(String s, Object obj) {
        LogSink sink = sink();
        if (sink != null) sink.warn(s, obj);
    }

    @Override
    public void warn(String s, Object obj, Object obj2) {
        LogSink sink = sink();
        if (sink != null) sink.warn(s, obj, obj2);
    }
}
