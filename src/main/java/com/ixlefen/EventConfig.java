package com.ixlefen;

/**
 * How an EventStore delivers: DEFAULT reports an exception thrown by a subscriber in the log and
 * goes on with the other subscribers.
 */
public class EventConfig {
    public static final EventConfig DEFAULT = new EventConfig(false);

    public final boolean throwSubscriberException;

    public EventConfig(boolean throwSubscriberException) {
        this.throwSubscriberException = throwSubscriberException;
    }
}
