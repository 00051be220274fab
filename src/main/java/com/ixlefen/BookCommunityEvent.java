/*
 * Holds one enabled flag, set once by the constructor.
 */
package com.ixlefen;

public class BookCommunityEvent {
    public boolean enabled;

    public BookCommunityEvent(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean getEnabled() {
        return enabled;
    }
}
