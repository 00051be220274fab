/*
 * Process-wide reading session state kept entirely in static fields. It holds lifecycle flags, a
 * page index, the current reader settings and a series of timestamps. Each timestamp comes in a
 * pair: wall-clock time from System.currentTimeMillis and SystemClock.uptimeMillis, which leaves
 * out deep sleep and ignores wall-clock changes. Every timestamp is taken when the class loads, so
 * all of them hold that moment until some caller sets them.
 */
package com.ixlefen;

import android.os.SystemClock;

public class ReadingSessionState {
   public static boolean initialized;
   public static boolean paused;
   /**
    * visible and active start true, while the other flags start false.
    */
   public static boolean visible = true;
   public static boolean stopped;
   public static int pageIndex;
   public static boolean locked;
   public static boolean finished;
   public static boolean active = true;
   public static boolean dirty;
   /**
    * Null until some caller assigns it.
    */
   public static ReaderSettings3 readerSettings;
   public static long createdWallClock = System.currentTimeMillis();
   public static long createdUptime = SystemClock.uptimeMillis();
   public static long startWallClock = System.currentTimeMillis();
   public static long startUptime = SystemClock.uptimeMillis();
   public static long pauseUptime = SystemClock.uptimeMillis();
   public static long resumeWallClock = System.currentTimeMillis();
   public static long resumeUptime = SystemClock.uptimeMillis();
   public static long sessionUptime = SystemClock.uptimeMillis();
   public static long stopWallClock = System.currentTimeMillis();
   public static long stopUptime = SystemClock.uptimeMillis();
   public static long saveWallClock = System.currentTimeMillis();
   public static long saveUptime = SystemClock.uptimeMillis();
   public static long endWallClock = System.currentTimeMillis();
   public static long endUptime = SystemClock.uptimeMillis();
   public static long lastWallClock = System.currentTimeMillis();
   public static long lastUptime = SystemClock.uptimeMillis();
}
