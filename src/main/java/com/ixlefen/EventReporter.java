package com.ixlefen;

import java.util.AbstractMap;

public interface EventReporter {
    /**
     * Sends the given key-value map; the outcome is delivered through the callback.
     */
    void report(AbstractMap<String, Object> map, ResultCallback callback);

    static ClickPositions getInstance() {
        return ClickPositions.INSTANCE;
    }

    /** Remembers the list position of the item opened last. */
    final class ClickPositions {
        static final ClickPositions INSTANCE = new ClickPositions();
        public String lastPosition;

        public void recordPosition(String position) {
            lastPosition = position;
        }

        /** A key and its value for the analytics service, which is not part of this build. */
        public void report(String key, Object value) {
        }
    }
}
