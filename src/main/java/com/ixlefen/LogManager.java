/*
 * Holds one process-wide Listener for logging and installs an EmptyListener the first time any
 * static method asks while none is set.
 */
package com.ixlefen;

public class LogManager {
   public static final LoggerType NULL_LOGGER = new NoOpLogger();
   public static volatile Listener logger = null;

   public static void log(String message) {
      getLogger().log(message);
   }

   public static void clear() {
      getLogger().clear();
   }

   public static Listener getLogger() {
      // Double-checked locking; the volatile field makes the published instance visible across
      // threads.
      if (logger == null) {
         synchronized(LogManager.class) {
            if (logger == null) {
               logger = new EmptyListener();
            }
         }
      }

      return logger;
   }

   public static boolean isEnabled() {
      return getLogger().isEnabled();
   }

   public static final class NoOpLogger implements LoggerType {
   }

   public interface Listener {
      void log(String message);

      boolean isEnabled();

      void clear();
   }

   public interface LoggerType {
   }
}
