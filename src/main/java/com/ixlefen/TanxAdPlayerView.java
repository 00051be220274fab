/*
 * Feed ad view for a Tanx ad. resetPlayback sets the inherited visible ratio to 0.5 and the
 * minimum visible duration to 0, replacing whatever values those fields held.
 */
package com.ixlefen;

import com.alimm.tanx.core.ad.view.TanxAdView;

public class TanxAdPlayerView extends BaseFeedAdView {
  public TanxAdPlayerView(TanxAdView tanxAdView, DataCallback3 dataCallback3, int time, String label) {
    super(tanxAdView, dataCallback3, time, label);
  }

  @Override
  public void resetPlayback() {
    visibleRatio = 0.5F;
    minVisibleDuration = 0;
  }
}
