/*
 * Adds start and stop notifications to a TaskListener2 of the same result type.
 */
package com.ixlefen;

public interface LifecycleCallback<T> extends TaskListener2<T> {

    public void onStart();

    public void onStop();
}
