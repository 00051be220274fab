/*
 * Static hooks for the video engine's gear strategy listener. The start and end hooks do nothing,
 * and chooseStrategyGear returns null for every input, so callers never receive a gear map from
 * it.
 */
package com.ixlefen;

import androidx.annotation.Nullable;

import com.ss.ttvideoengine.model.IVideoModel;
import com.ss.ttvideoengine.selector.strategy.IGearStrategyListener;

import java.util.Map;

public final class GearStrategyHelper {

  public static void onStrategyStart(IGearStrategyListener listener,
      IVideoModel iVideoModel,
      Map map,
      int i,
      Object o) {

  }

  public static void onStrategyEnd(IGearStrategyListener listener, IVideoModel iVideoModel,
      Map map, int i, Object o) {

  }

  @Nullable public static Map chooseStrategyGear(IGearStrategyListener listener, IVideoModel iVideoModel, Map map, int i) {
    return null;
  }
}
