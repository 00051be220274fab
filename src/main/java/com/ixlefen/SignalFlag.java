/*
 * Resettable flag that threads can wait on: await blocks until signal sets it, and reset makes
 * later awaits block again.
 */
package com.ixlefen;

public class SignalFlag {
    public volatile boolean signaled;

    public synchronized void await() throws InterruptedException {
        // The loop rechecks the flag after every wake-up, so a spurious wake-up doesn't end the
        // wait.
        while (true) {
            if (!this.signaled) {
                wait();
            } else {
                return;
            }
        }
    }

    public synchronized void reset() {
        this.signaled = false;
    }

    public synchronized void signal() {
        boolean wasSignalled = this.signaled;
        this.signaled = true;
        // Waiters are woken only when the flag changes from false to true.
        if (!wasSignalled) {
            // notifyAll wakes every waiting thread.
            notifyAll();
        }
    }

    public synchronized void setSignaled(boolean signal) {
        if (signal) {
            signal();
        } else {
            reset();
        }
    }
}
