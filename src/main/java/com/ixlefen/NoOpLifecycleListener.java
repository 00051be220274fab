/*
 * Lifecycle listener whose start, stop and destroy callbacks do nothing.
 */
package com.ixlefen;

public class NoOpLifecycleListener implements LifecycleListener {
    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
    }
}
