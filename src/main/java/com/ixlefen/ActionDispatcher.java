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

    /** Runs the command on the target; the command then redraws what it changed. */
    public void execute(ReaderCommand<T> command, T target) {
        command.execute(target);
    }

    /** Tells the target that the setting of this command has changed, so that it redraws it. */
    public void notifyChanged(ReaderCommand<T> command, T target) {
        command.refresh(target);
    }
}
