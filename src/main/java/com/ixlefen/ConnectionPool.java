/*
 * Keeps idle connections grouped by connection key, so that acquire reuses one before opening a
 * new connection and release either keeps a connection for later or closes it. Both methods lock
 * the same map, and maxConnections caps how many idle connections each key may hold.
 */
package com.ixlefen;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class ConnectionPool {
   public static final ConnectionPool INSTANCE = new ConnectionPool();
   public final int maxConnections;
   public final HashMap<PooledHttpConnection.ConnectionKey, List<PooledHttpConnection>> connections = new HashMap<>();

   /**
    * Read once per instance: when http.keepAlive is set to anything Boolean.parseBoolean treats as
    * false (e.g. "no"), maxConnections is 0 and release closes every connection. Otherwise
    * http.maxConnections is used, or 5 if it is unset; a non-numeric value throws
    * NumberFormatException.
    */
   public ConnectionPool() {
      String property = System.getProperty("http.keepAlive");
      if(property != null && !Boolean.parseBoolean(property)) {
         this.maxConnections = 0;
      } else {
         property = System.getProperty("http.maxConnections");
         this.maxConnections = property != null?Integer.parseInt(property):5;
      }

   }

   public PooledHttpConnection acquire(PooledHttpConnection.ConnectionKey key, int timeout) throws IOException {
      synchronized(this.connections) {
         List<PooledHttpConnection> list = this.connections.get(key);

         // Takes the most recently released connection first and keeps going until one is
         // reusable. Once the list is empty the key is removed, so this path leaves no empty lists
         // in the map.
         while(list != null) {
            PooledHttpConnection connection = list.remove(list.size() - 1);
            if(list.isEmpty()) {
               this.connections.remove(key);
               list = null;
            }

            if(connection.isReusable()) {
               return connection;
            }
         }
      }

      // Reached when no pooled connection qualified. It runs outside the lock, so a slow connect
      // does not block other threads.
      return key.connect(timeout);
   }

   public void release(PooledHttpConnection connection) {
       if(this.maxConnections > 0 && connection.isReusable()) {
           PooledHttpConnection.ConnectionKey key = connection.getKey();
           synchronized (this.connections) {
               List<PooledHttpConnection> list = this.connections.get(key);
               if (list == null) {
                   list = new ArrayList<>();
                   this.connections.put(key, list);
               }

               // Per-key cap: with the default of 5, a sixth idle connection for the same key
               // falls through to close.
               if (list.size() < this.maxConnections) {
                   connection.markPooled();
                   list.add(connection);
                   return;
               }
           }
       }

       connection.close();
   }
}
