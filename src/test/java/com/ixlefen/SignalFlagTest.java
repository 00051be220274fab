package com.ixlefen;

import static org.junit.Assert.assertFalse;

import org.junit.Test;

public class SignalFlagTest {

    @Test
    public void oneSignalWakesEveryWaiter() throws Exception {
        SignalFlag flag = new SignalFlag();
        Thread[] waiters = new Thread[3];
        for (int i = 0; i < waiters.length; i++) {
            waiters[i] = new Thread(() -> {
                try {
                    flag.await();
                } catch (InterruptedException ignored) {
                }
            });
            waiters[i].setDaemon(true);
            waiters[i].start();
        }
        for (Thread waiter : waiters) {
            while (waiter.getState() != Thread.State.WAITING) {
                Thread.sleep(5);
            }
        }
        flag.signal();
        for (Thread waiter : waiters) {
            waiter.join(2000);
            assertFalse(waiter.isAlive());
        }
    }
}
