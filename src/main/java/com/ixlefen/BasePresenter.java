package com.ixlefen;

/**
 * A bookshelf processor that registers itself on the event bus, under the hook name it overrides
 * (register, registerEventBus or registerListener), and is injected by the shelf's component.
 */
public abstract class BasePresenter extends BaseSyncProcessor {

    public void registerEventBus() {
        register();
    }

    public void registerListener() {
        register();
    }

    public EventStore getBus() {
        return getManager();
    }

    public EventStore getEventBus() {
        return getManager();
    }

    /** The shelf's component, which injects the processors. */
    public BookShelfComponent getAppComponent() {
        return (BookShelfComponent) AppComponentHolder.getInstance().getProcessorVisitor();
    }
}
