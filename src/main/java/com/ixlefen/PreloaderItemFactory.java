/*
 * Static factories that build the video engine's preload items from three kinds of source: a
 * direct URL source, a vid play-auth-token source or a video model source. Each item is paired
 * with a size in bytes given as a long.
 */
package com.ixlefen;

import com.ss.ttvideoengine.PreloaderURLItem;
import com.ss.ttvideoengine.PreloaderVidItem;
import com.ss.ttvideoengine.PreloaderVideoModelItem;
import com.ss.ttvideoengine.source.DirectUrlSource;
import com.ss.ttvideoengine.source.VidPlayAuthTokenSource;
import com.ss.ttvideoengine.source.VideoModelSource;
import com.ss.ttvideoengine.strategy.preload.PreloadTaskFactory;

public final class PreloaderItemFactory {

  public static PreloaderURLItem createUrlItem(PreloadTaskFactory factory,
      DirectUrlSource mDirectUrlSource,
      long mSize) {
    // Only the source and the size reach the item constructor; the factory argument is not passed
    // on.
    return new PreloaderURLItem(mDirectUrlSource, mSize);
  }

  public static PreloaderVidItem createVidItem(
      PreloadTaskFactory preloadTaskFactory, VidPlayAuthTokenSource mKeyId, long mSize) {
    return new PreloaderVidItem(mKeyId, mSize);
  }

  public static PreloaderVideoModelItem createVideoModelItem(
      PreloadTaskFactory preloadTaskFactory,
      VideoModelSource mVideoModelSource, long mSize) {
    return new PreloaderVideoModelItem(mVideoModelSource, mSize);
  }
}
