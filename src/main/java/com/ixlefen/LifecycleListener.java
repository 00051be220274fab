package com.ixlefen;

/**
 * Follows a page's start, stop and destruction (a network monitor registers and unregisters its
 * receiver with them).
 */
public interface LifecycleListener {
    void onStart();

    void onStop();

    void onDestroy();

    /** Told when the network connection comes or goes. */
    interface StateListener {
        void onConnectivityChanged(boolean connected);
    }
}
