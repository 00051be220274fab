/*
 * Forwards each dispatchStart call straight to the given Startable's onStart.
 */
package com.ixlefen;

public class StartDispatcher implements RequestLifecycle {
    @Override
    public void dispatchStart(Startable startable) {
        startable.onStart();
    }
}
