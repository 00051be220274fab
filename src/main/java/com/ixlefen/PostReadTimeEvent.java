package com.ixlefen;

/**
 * A read time report ended: whether the server took it, whether it closed the running count
 * (the count was reset, so the day's reading task may be done), and what started it.
 */
public class PostReadTimeEvent {
    public final boolean success;
    public final boolean completed;
    public final boolean fromUser;
    public final boolean fromPause;

    public PostReadTimeEvent(boolean success, boolean completed, boolean fromUser, boolean fromPause) {
        this.success = success;
        this.completed = completed;
        this.fromUser = fromUser;
        this.fromPause = fromPause;
    }

    public boolean isSuccess() {
        return success;
    }

    public boolean isCompleted() {
        return completed;
    }

    @Override
    public String toString() {
        return "PostReadTimeEvent{success=" + success + ", completed=" + completed + ", fromUser=" + fromUser
                + ", fromPause=" + fromPause + "}";
    }
}
