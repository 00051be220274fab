package com.ixlefen;

/**
 * The one event bus of the process under each of the names its callers use: all return EventBus's
 * store.
 */
public final class BusProvider {
    public static EventStore getInstance() {
        return EventBus.store;
    }

    public static EventStore getStore() {
        return EventBus.store;
    }

    public static EventStore get() {
        return EventBus.store;
    }

    public static EventStore getBus() {
        return EventBus.store;
    }

    public static EventStore store() {
        return EventBus.store;
    }

    public static EventStore getDefault() {
        return EventBus.store;
    }
}
