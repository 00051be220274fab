/*
 * Returns the SLF4J no-op logger for every name, so all log calls through it are discarded.
 */
package com.ixlefen;

import org.slf4j.helpers.NOPLogger;

public class NopLoggerFactory implements ResourceLocator {
    @Override
    public LogSink getLogger(String s) {
        return NOPLogger.NOP_LOGGER;
    }

}
