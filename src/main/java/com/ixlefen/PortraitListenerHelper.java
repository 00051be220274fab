/*
 * The single static method takes a listener, a portrait string and a reason, and returns without
 * using them.
 */
package com.ixlefen;

import com.ss.ttvideoengine.portrait.PortraitChangeListener;

public final class PortraitListenerHelper {
  public static void notifyPortraitChange(PortraitChangeListener listener, String portrait, Object reason) {
  }
}
