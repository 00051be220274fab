package com.ixlefen;

import java.util.AbstractMap;

public interface EventReporter {
    /**
     * Sends the given key-value map; the outcome is delivered through the callback.
     */
    void report(AbstractMap<String, Object> map, ResultCallback callback);
}
