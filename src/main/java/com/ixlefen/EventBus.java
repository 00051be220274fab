/*
 * Holds one static EventStore made with EventConfig.DEFAULT; getStore returns that same instance.
 */
package com.ixlefen;

public class EventBus {

    public static final EventStore store = new EventStore(EventConfig.DEFAULT);

    public static EventStore getStore() {
        return store;
    }

}
