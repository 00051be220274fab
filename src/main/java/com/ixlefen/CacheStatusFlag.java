/*
 * Stores a boolean as 1 or 0 in an AtomicCounter. get treats any nonzero counter value as true.
 */
package com.ixlefen;

public final class CacheStatusFlag {
    public final AtomicCounter cell;

    public CacheStatusFlag(boolean flag) {
        this.cell = new AtomicCounter(toBit(flag));
    }

    public final int toBit(boolean flag) {
        return flag ? 1 : 0;
    }

    public final void set(boolean flag) {
        this.cell.setCounter(toBit(flag));
    }

    public final boolean get() {
        return this.cell.getCounter() != 0;
    }
}
