/*
 * Wraps an NIO Selector so another thread can wake a blocked select. A semaphore marks whether a
 * select is running: selectWithTimeout drains its permits before selecting and releases a huge
 * count afterwards, and wakeupSelector reads those permits to decide whether one wakeup is enough
 * or it must keep waking until a select returns.
 */
package com.ixlefen;

import java.io.IOException;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.util.Set;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

public class SelectorWrapper {
    public Selector selector;

    /**
     * Set under this object's lock so only one thread runs the retry loop at a time; the others
     * return after their single wakeup.
     */
    public boolean wakingUp;
    public Semaphore permits = new Semaphore(0);

    public SelectorWrapper(Selector selector) {
        this.selector = selector;
    }

    public void close() throws IOException {
        this.selector.close();
    }

    public Selector getSelector() {
        return this.selector;
    }

    public boolean isOpen() {
        return this.selector.isOpen();
    }

    public Set<SelectionKey> keys() {
        return this.selector.keys();
    }

    public void select() throws IOException {
        this.selectWithTimeout(0L);
    }

    public void selectWithTimeout(long timeout) throws IOException {
        try {
            // Draining to zero marks a select as in progress; the release in finally marks it
            // finished and frees any waiting waker even when select throws.
            this.permits.drainPermits();
            // A timeout of zero blocks until a key is ready or the selector is woken.
            this.selector.select(timeout);
        } finally {
            this.permits.release(2147483647);
        }

    }

    public int selectNow() throws IOException {
        return this.selector.selectNow();
    }

    public Set<SelectionKey> selectedKeys() {
        return this.selector.selectedKeys();
    }

    public void wakeupSelector() {
        // tryAcquire fails only while a select holds the count at zero; the wakeup just sent then
        // reaches that call, so the method returns at once.
        boolean notSelecting = !this.permits.tryAcquire();
        this.selector.wakeup();
        if (notSelecting) {
            return;
        }
        synchronized(this) {
            if (this.wakingUp) {
                return;
            }

            this.wakingUp = true;
        }

        // Keep waking the selector until the select call has returned, giving up after 100 tries.
        int attempts = 0;
        try {
            while (attempts < 100) {
                try {
                    // Each try waits up to 10 ms for a permit, which appears once a select
                    // releases its permits; an interrupt counts as a failed try.
                    if (this.permits.tryAcquire(10L, TimeUnit.MILLISECONDS)) {
                        return;
                    }
                } catch (InterruptedException e) {
                }
                this.selector.wakeup();
                attempts++;
            }
        } finally {
            synchronized(this) {
                this.wakingUp = false;
            }
        }

    }
}
