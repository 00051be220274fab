// Stand-in for the player kit event: a code and the object that sent it.
package com.bytedance.playerkit.utils.event;

public class Event {

    private final int code;
    private final Object owner;

    public Event(int code, Object owner) {
        this.code = code;
        this.owner = owner;
    }

    public int code() {
        return code;
    }

    public <T> T owner(Class<T> clazz) {
        return clazz.cast(owner);
    }

    public <T extends Event> T cast(Class<T> clazz) {
        return clazz.cast(this);
    }
}
