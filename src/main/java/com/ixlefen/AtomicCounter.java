/*
 * Holds an int in an AtomicInteger; the field is public, so callers can also use its atomic
 * operations directly.
 */
package com.ixlefen;

import java.util.concurrent.atomic.AtomicInteger;

public final class AtomicCounter {
    public final AtomicInteger counter;

    public final int getCounter() {
        return this.counter.get();
    }

    public final void setCounter(int counter) {
        this.counter.set(counter);
    }

    public AtomicCounter(int value) {
        this.counter = new AtomicInteger(value);
    }
}
