/*
 * Draws frames of an animated image into bitmaps supplied by the caller, using an
 * AnimatedImageCompositor. The compositor asks back for already-cached frames through the
 * listener, which reads them from the FrameCache given at construction. updateBounds swaps in an
 * image fitted to the new bounds, and rebuilds the compositor only when that image is a different
 * instance.
 */
package com.ixlefen;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.facebook.imagepipeline.animated.impl.AnimatedImageCompositor;

public class AnimatedImageFrameRenderer implements FrameRenderer {
  public static final Class<?> TAG = AnimatedImageFrameRenderer.class;
  public final FrameCache backend;
  public AnimatedFrameSource animatedImage;
  public AnimatedImageCompositor compositor;
  public final AnimatedImageCompositor.b frameListener;

  public AnimatedImageFrameRenderer(FrameCache cache, AnimatedFrameSource image) {
    // Created first because the compositor built below needs it. It is final, so every compositor
    // rebuilt in updateBounds shares the same listener and therefore the same cache.
    frameListener = new AnimatedImageCompositor.b() {

      @Override
      public void a(int index, Bitmap bitmap) {
      }

      @Override
      public CloseableReference<Bitmap> b(int index) {
        return getBackend(AnimatedImageFrameRenderer.this).getCachedFrame(index);
      }
    };
    backend = cache;
    animatedImage = image;
    compositor = new AnimatedImageCompositor(image, frameListener);
  }

  public static FrameCache getBackend(AnimatedImageFrameRenderer imageFrameRenderer) {
    return imageFrameRenderer.backend;
  }

  @Override
  public int getHeight() {
    return animatedImage.getHeight();
  }

  @Override
  public void updateBounds(Rect bounds) {
    AnimatedFrameSource image = animatedImage.forBounds(bounds);
    // This is an identity comparison: when forBounds returns the same instance, the existing
    // compositor is kept.
    if (image != animatedImage) {
      animatedImage = image;
      compositor = new AnimatedImageCompositor(image, frameListener);
    }
  }

  @Override
  public int getWidth() {
    return animatedImage.getWidth();
  }

  @Override
  public boolean renderFrame(int index, Bitmap bitmap) {
    // An IllegalStateException from the compositor is logged with the frame index and turned into
    // false; any other exception propagates to the caller.
    try {
      compositor.g(index, bitmap);
      return true;
    } catch (IllegalStateException e) {
      FLog.e(TAG, e, "Rendering of frame unsuccessful. Frame number: %d", index);
      return false;
    }
  }
}
