package com.ixlefen;

/**
 * A bookshelf processor: it receives the shelf's events from the event bus between register and
 * detach (onRelease detaches too).
 */
public abstract class BaseSyncProcessor {

    public EventStore getManager() {
        return EventBus.getStore();
    }

    public EventStore getProcessorManager() {
        return getManager();
    }

    public void register() {
        getManager().attach(this);
    }

    public void detach() {
        getManager().unregister(this);
    }

    public void onRelease() {
        detach();
    }
}
