/*
 * Tracks whether the device has a connected active network and tells a listener only when that
 * state flips. onStart registers a broadcast receiver for connectivity changes and onStop removes
 * it, with isRegistered making repeated calls to either one do nothing. The connected field is
 * seeded at registration and compared against each fresh reading inside the receiver, so the
 * listener hears transitions rather than every broadcast.
 */
package com.ixlefen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

/**
 * Listens for network connectivity changes and notifies the listener.
 */
public class NetworkStateMonitor implements LifecycleListener {
  public final Context context;
  public final LifecycleListener.StateListener listener;

  /**
   * Last observed connectivity; read and written by the receiver and by register.
   */
  public boolean connected;
  public boolean isRegistered;
  public final BroadcastReceiver receiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
      // Broadcasts that report the same state as before are dropped, so the listener is called
      // only on a true-to-false or false-to-true change.
      boolean wasConnected = connected;
      connected = isNetworkConnected(context);
      if (wasConnected != connected) {
        listener.onConnectivityChanged(connected);
      }
    }
  };

  public NetworkStateMonitor(Context context, LifecycleListener.StateListener listener) {
    // The application context, not the one passed in, is kept and used for both registering and
    // unregistering the receiver.
    this.context = context.getApplicationContext();
    this.listener = listener;
  }

  public final boolean isNetworkConnected(Context context) {
    ConnectivityManager connectivityManager =
        (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
    // No active network, as well as an active one that is not connected, counts as disconnected.
    return networkInfo != null && networkInfo.isConnected();
  }

  public final void register() {
    if (isRegistered) {
      return;
    }
    // Seeded before registering so the first broadcast is compared with the real current state
    // rather than the default false.
    connected = isNetworkConnected(context);
    context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    isRegistered = true;
  }

  public final void unregister() {
    if (!isRegistered) {
      return;
    }
    context.unregisterReceiver(receiver);
    isRegistered = false;
  }

  @Override
  public void onStart() {
    register();
  }

  @Override
  public void onStop() {
    unregister();
  }

  /**
   * The receiver is left as is here; it is removed only through onStop.
   */
  @Override
  public void onDestroy() {
    // Do nothing.
  }
}
