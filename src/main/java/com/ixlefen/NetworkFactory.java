/*
 * Returns a network-state monitor when the app holds ACCESS_NETWORK_STATE, and a listener that
 * does nothing otherwise.
 */
package com.ixlefen;

import android.content.Context;

public class NetworkFactory {
    public LifecycleListener createNetworkFetcher(Context context, LifecycleListener.StateListener listener) {
        boolean hasPermission = true;
        // PERMISSION_GRANTED is 0, so any other result means the permission is denied.
        if (context.checkCallingOrSelfPermission("android.permission.ACCESS_NETWORK_STATE") != 0) {
            hasPermission = false;
        }
        if (hasPermission) {
            return new NetworkStateMonitor(context, listener);
        }
        return new NoOpLifecycleListener();
    }
}
