/*
 * A logger that queues events instead of printing them. Every level method funnels through log
 * into logWithMarker. That method builds a LogEvent stamped with the current time, the level, the
 * source logger and its name, the raw message, the arguments, the throwable and the calling
 * thread's name, and appends it to the shared queue.
 */
package com.ixlefen;

import java.util.Queue;

import org.slf4j.Marker;
import org.slf4j.event.Level;

public class QueueLogger implements LogSink {

    public LoggerImpl source;
    public String name;
    public Queue<LogEvent> queue;

    public QueueLogger(LoggerImpl loggerImpl, Queue<LogEvent> queue) {
        this.source = loggerImpl;
        // Read once here, so each event carries the name the source had at construction.
        this.name = loggerImpl.getName();
        this.queue = queue;
    }


    public final void log(Level leve, String msg, Object[] argArray, Throwable t) {
        logWithMarker(leve, null, msg, argArray, t);
    }

    public final void logWithMarker(Level leve, Marker marker, String msg, Object[] argArray, Throwable t) {
        LogEvent loggingEvent = new LogEvent();
        loggingEvent.setTimeStamp(System.currentTimeMillis());
        loggingEvent.setLevel(leve);
        loggingEvent.setLogger(this.source);
        loggingEvent.setLoggerName(this.name);
        loggingEvent.setMessage(msg);
        loggingEvent.setArgumentArray(argArray);
        loggingEvent.setThrowable(t);
        // Captured on the logging thread, so whoever reads the queue later still sees which thread
        // logged.
        loggingEvent.setThreadName(Thread.currentThread().getName());
        // Queue.add throws on a capacity-restricted queue that is full, and that exception reaches
        // the caller of the level method.
        queue.add(loggingEvent);
    }


    @Override
    public void debug(String msg) {
        log(Level.DEBUG, msg, null, null);
    }

    @Override
    public void error(String msg) {
        log(Level.ERROR, msg, null, null);
    }

    @Override
    public void info(String msg) {
        log(Level.INFO, msg, null, null);
    }

    @Override
    public void warn(String msg) {
        log(Level.WARN, msg, null, null);
    }

    @Override
    public void error(String s, Throwable th) {
        log(Level.ERROR, s, null, th);
    }


    @Override
    public void warn(String s, Object obj) {
        // Arguments are only wrapped, in a one-element array here and a two-element array below;
        // placeholders in the message stay unresolved in the event.
        log(Level.WARN, s, new Object[]{obj}, null);
    }

    @Override
    public void warn(String s, Object obj, Object obj2) {
        log(Level.WARN, s, new Object[]{obj, obj2}, null);
    }
}
