/*
 * Static helpers that take a PreRenderListener, an engine and a source. shouldCancelPreRender
 * returns false, and the start, finish and error notifications have empty bodies. No call
 * therefore reaches the listener, and no pre-render is cancelled through this class.
 */
package com.ixlefen;

import com.ss.ttvideoengine.TTVideoEngine;
import com.ss.ttvideoengine.preRender.PreRenderListener;
import com.ss.ttvideoengine.source.Source;

public final class PreRenderListenerHelper {

   public static boolean shouldCancelPreRender(PreRenderListener listener, TTVideoEngine engine, Source source) {
      return false;
   }

   public static void notifyStart(PreRenderListener listener, TTVideoEngine engine, Source source) {
   }

   public static void notifyFinish(PreRenderListener listener, TTVideoEngine engine, Source source) {
   }

   public static void notifyError(PreRenderListener listener, TTVideoEngine engine, Source source, int errorId,
         com.ss.ttvideoengine.utils.Error error) {
   }
}
