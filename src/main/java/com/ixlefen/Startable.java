package com.ixlefen;

/**
 * Something a lifecycle starts.
 */
public interface Startable {
    void onStart();
}
