/*
 * Hands out one LoggerImpl per name, creating it on first request and reusing it after that. Every
 * logger gets the same pendingEvents queue, so their events gather in one place, where
 * getPendingEvents exposes them.
 */
package com.ixlefen;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;

public class LogSessionManager implements ResourceLocator {

    public final Map<String, LoggerImpl> loggers = new HashMap<>();
    public final LinkedBlockingQueue<LogEvent> pendingEvents = new LinkedBlockingQueue<>();

    public boolean closed = false;

    @Override
    public synchronized LogSink getLogger(String name) {
        LoggerImpl logger = loggers.get(name);
        if (logger == null) {
            // closed is passed by value, so a later close() does not reach loggers that already
            // exist.
            logger = new LoggerImpl(name, pendingEvents, closed);
            loggers.put(name, logger);
        }
        return logger;
    }

    public void clear() {
        loggers.clear();
        pendingEvents.clear();
    }

    public LinkedBlockingQueue<LogEvent> getPendingEvents() {
        return pendingEvents;
    }

    public List<LoggerImpl> getLoggers() {
        // Returns a copy, so later additions do not change a list a caller already holds.
        return new ArrayList<>(loggers.values());
    }

    public void close() {
        closed = true;
    }
}
