// Stand-in for Fresco SharedReference (Fresco is not run here: it needs its native libraries): holds a shared value.
package com.facebook.common.references;

public class SharedReference<T> {
    private final T value;

    public SharedReference(T value) {
        this.value = value;
    }

    /** The value held. */
    public T f() {
        return value;
    }
}
