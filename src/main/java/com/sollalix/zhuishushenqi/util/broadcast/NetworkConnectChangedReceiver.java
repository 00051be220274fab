/*
 * Keeps static network labels in NetworkUtils3 and NetworkUtils4 up to date on each connectivity
 * broadcast, reading the active network from ConnectivityManager. The class's own networkType
 * field holds the label that was current before the latest broadcast.
 */
package com.sollalix.zhuishushenqi.util.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.ixlefen.NetworkUtils4;
import com.ixlefen.NetworkUtils3;

public class NetworkConnectChangedReceiver extends BroadcastReceiver {
   public static String networkType = "";

   public void onReceive(Context context, Intent intent) {
      PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);

      try {
         ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService("connectivity");
         NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
         // The previous label is copied before it is overwritten, so networkType holds the prior
         // state.
         networkType = NetworkUtils3.networkType;
         if (null != activeNetwork) {
            if (activeNetwork.isConnected()) {
               // Type 1 is TYPE_WIFI and 0 is TYPE_MOBILE; every mobile connection is labelled
               // "4G" whatever its generation.
               if (activeNetwork.getType() == 1) {
                  NetworkUtils4.apkName = "WiFi";
                  NetworkUtils3.networkType = "WiFi";
               } else if (activeNetwork.getType() == 0) {
                  NetworkUtils4.apkName = "4G";
                  NetworkUtils3.networkType = "4G";
               } else {
                  // Other network types update only NetworkUtils3, leaving apkName at its previous
                  // value.
                  NetworkUtils3.networkType = "other";
               }
            } else {
               NetworkUtils4.apkName = "离线";
               NetworkUtils3.networkType = "离线";
            }
         } else {
            NetworkUtils4.apkName = "离线";
            NetworkUtils3.networkType = "离线";
         }
      } catch (Exception e) {
         // Any failure unregisters this receiver, so no further changes are tracked.
         context.unregisterReceiver(this);
      }

   }
}
