/*
 * Static lookups by integer key that read neither the IEngineConfig nor the key. The plain getters
 * return null, 0, 0L or 0.0F, and each ConfigItem variant returns ConfigItem.EMPTY.
 */
package com.ixlefen;

import com.ss.ttvideoengine.configcenter.ConfigItem;
import com.ss.ttvideoengine.configcenter.IEngineConfig;

public final class EngineConfigAccessor {

   public static String getString(IEngineConfig config, int key) {
      return null;
   }

   public static int getInt(IEngineConfig config, int key) {
      return 0;
   }

   public static long getLong(IEngineConfig config, int key) {
      return 0L;
   }

   public static float getFloat(IEngineConfig config, int key) {
      return 0.0F;
   }

   /**
    * The defaultValue argument is not used, so a caller that needs the default must apply it
    * itself when it gets ConfigItem.EMPTY back.
    */
   public static ConfigItem getStringConfigItem(IEngineConfig config, int key, String defaultValue) {
      return ConfigItem.EMPTY;
   }

   public static ConfigItem getIntConfigItem(IEngineConfig config, int key, int defaultValue) {
      return ConfigItem.EMPTY;
   }

   public static ConfigItem getLongConfigItem(IEngineConfig config, int key, long defaultValue) {
      return ConfigItem.EMPTY;
   }

   public static ConfigItem getFloatConfigItem(IEngineConfig config, int key, float defaultValue) {
      return ConfigItem.EMPTY;
   }
}
