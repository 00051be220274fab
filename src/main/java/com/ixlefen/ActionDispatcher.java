package com.ixlefen;

/**
 * Forwards add and remove notifications, with their data, to the given target.
 */
public abstract class ActionDispatcher<T> {

    public void notifyAdded(ActionTarget listener, T data) {
        listener.onAdded(data);
    }

    public void notifyRemoved(ActionTarget listener, T data) {
        listener.onRemoved(data);
    }
}
