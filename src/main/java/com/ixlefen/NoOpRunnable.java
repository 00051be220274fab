/*
 * A Runnable whose run method does nothing.
 */
package com.ixlefen;

public class NoOpRunnable implements Runnable {
    @Override
    public void run() {
    }
}
