/*
 * Mutable record of one log call, filled through setters and read through its public fields or
 * getMarker. Each value is stored as given, including the argument array reference, so later
 * changes to that array show through here.
 */
package com.ixlefen;

import org.slf4j.event.Level;

public class LogEvent implements LoggingEvent {
    public Level level;
    public MembersInjector marker;
    public String loggerName;
    public String threadName;
    public String message;
    public Throwable throwable;
    public long timeStamp;
    public Object[] argumentArray;
    /**
     * Set separately from loggerName; this class does not keep the two in step.
     */
    public LoggerImpl logger;

    public void setLogger(LoggerImpl logger) {
        this.logger = logger;
    }

    public MembersInjector getMarker() {
        return marker;
    }

    public void setArgumentArray(Object[] argumentArray) {
        this.argumentArray = argumentArray;
    }

    public void setLevel(Level level) {
        this.level = level;
    }

    public void setMarker(MembersInjector marker) {
        this.marker = marker;
    }

    public void setLoggerName(String loggerName) {
        this.loggerName = loggerName;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setThreadName(String threadName) {
        this.threadName = threadName;
    }

    public void setThrowable(Throwable throwable) {
        this.throwable = throwable;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }
}
