/*
 * Draws frames of an AnimatedImage onto a Canvas through one bitmap that is kept and grown as
 * needed. The constructor reads the frame durations and per-frame info once and clips the render
 * bounds to the image size. renderFrame fetches a frame, draws it into the bitmap and copies the
 * bitmap to the canvas, then disposes the frame. Animated images take the bounds-scaled path and
 * others the canvas-fitted path. Use of the bitmap and of the shared rectangles is guarded by this
 * object's lock.
 */
package com.ixlefen;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.facebook.imagepipeline.animated.base.AnimatedDrawableFrameInfo;

/**
 * Renders the frames of an animated image into a canvas through a reusable bitmap
 */
public class CachedFrameRenderer implements AnimatedFrameSource {

    // The animation backend is only used for its helper utility methods
    public final ArrayUtils animationBackend;

    public final ImageRequestHolder animationSource;
    public final AnimatedImage animatedImage;
    public final int[] frameDurations;
    public final int frameBytes;
    public final int[] frameOffsets;
    public final Rect renderBounds;
    public final boolean scaleToCanvas;
    public final AnimatedDrawableFrameInfo[] frameInfos;

    // This will be reused. It will only be sized for the biggest scaled frame drawn
    public Bitmap reusableBitmap;

    public CachedFrameRenderer(
            ArrayUtils animationBackend,
            ImageRequestHolder animationSource,
            Rect renderBounds,
            boolean scaleToCanvas) {
        this.animationBackend = animationBackend;
        this.animationSource = animationSource;
        this.animatedImage = animationSource.getRequest();

        this.frameDurations = animatedImage.getFrameDurations();
        animationBackend.clampSmallValues(frameDurations);
        // frameBytes is the total of all frame durations and is what getDurationMs reports;
        // frameOffsets comes from prefixSums of the same array.
        this.frameBytes = animationBackend.sumValues(frameDurations);
        this.frameOffsets = animationBackend.prefixSums(frameDurations);

        this.renderBounds = boundsFor(animatedImage, renderBounds);
        this.scaleToCanvas = scaleToCanvas;

        // Frame info is read once here so getFrameInfo is a plain array lookup; a number outside 0
        // to count-1 throws ArrayIndexOutOfBoundsException.
        frameInfos = new AnimatedDrawableFrameInfo[animatedImage.getFrameCount()];
        for (int i = 0; i < animatedImage.getFrameCount(); i++) {
            frameInfos[i] = animatedImage.getFrameInfo(i);
        }
    }

    /**
     * The origin is always 0,0, so any offset in the preferred rectangle is dropped, and each side
     * is capped at the image size. Example: preferred 300x500 on a 400x200 image gives 300x200;
     * null gives 400x200.
     */
    public static Rect boundsFor(AnimatedImage animatedImage, Rect preferredBounds) {
        if (preferredBounds == null) {
            return new Rect(0, 0, animatedImage.getWidth(), animatedImage.getHeight());
        }

        return new Rect(
                0,
                0,
                Math.min(preferredBounds.width(), animatedImage.getWidth()),
                Math.min(preferredBounds.height(), animatedImage.getHeight()));
    }

    @Override
    public AnimatedDrawableFrameInfo getFrameInfo(int frameNumber) {
        return frameInfos[frameNumber];
    }

    @Override
    public void renderFrame(int frameNumber, Canvas dst) {
        ImageFrame frame = animatedImage.getFrame(frameNumber);
        try {
            if (animatedImage.isAnimated()) {
                drawUnscaled(dst, frame);
            } else {
                drawScaled(dst, frame);
            }
        } finally {
            frame.dispose();
        }
    }

    @Override
    public AnimatedFrameSource forBounds(Rect renderBounds) {
        Rect bounds = boundsFor(animatedImage, renderBounds);
        // Comparing the clipped bounds means a request that clips to the current size returns this
        // renderer and keeps its bitmap; otherwise a new renderer with its own bitmap is built.
        if (bounds.equals(this.renderBounds)) {
            return this;
        }

        return new CachedFrameRenderer(
                animationBackend, animationSource, renderBounds, scaleToCanvas);
    }

    @Override
    public int getFrameDurationMs(int frameNumber) {
        return frameDurations[frameNumber];
    }

    @Override
    public synchronized int getSizeInBytes() {
        return reusableBitmap != null ? reusableBitmap.getByteCount() : 0;
    }

    @Override
    public int getDurationMs() {
        return frameBytes;
    }

    @Override
    public ImageRequestHolder getPreviewFrame() {
        return animationSource;
    }

    @Override
    public int getFrameCount() {
        return animatedImage.getFrameCount();
    }

    @Override
    public int getHeight() {
        return animatedImage.getHeight();
    }

    @Override
    public int getLoopCount() {
        return animatedImage.getLoopCount();
    }

    @Override
    public int getWidth() {
        return animatedImage.getWidth();
    }

    public final synchronized void recycleBitmap() {
        if (reusableBitmap != null) {
            reusableBitmap.recycle();
            reusableBitmap = null;
        }
    }

    /**
     * The bitmap only grows: one at least w by h is reused as is, while a smaller one is recycled
     * and replaced with an ARGB_8888 bitmap of exactly w by h. It is erased to transparent each
     * time, so parts beyond the new frame show nothing.
     */
    public final synchronized Bitmap obtainBitmap(int w, int h) {
        if (reusableBitmap != null
                && (reusableBitmap.getWidth() < w || reusableBitmap.getHeight() < h)) {
            recycleBitmap();
        }

        if (reusableBitmap == null) {
            reusableBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        }

        reusableBitmap.eraseColor(0);
        return reusableBitmap;
    }

    public final Rect srcRect = new Rect();
    public final Rect dstRect = new Rect();

    public final void drawScaled(Canvas dst, ImageFrame frame) {
        int frameWidth = frame.getWidth();
        int frameHeight = frame.getHeight();

        // The frame's getCurrentFrame and getFrameDuration values serve as the x and y offsets
        // where it is drawn.
        int frameX = frame.getCurrentFrame();
        int frameY = frame.getFrameDuration();

        // Fits the frame inside the canvas by one factor for both sides, offsets included.
        // Example: a 200x100 frame on a 100x100 canvas gives factors 2 and 1; the larger, 2, is
        // used, so the frame is drawn 100x50 with its offsets halved.
        if (scaleToCanvas) {
            int canvasW = Math.min(frame.getWidth(), dst.getWidth());
            int canvasH = Math.min(frame.getHeight(), dst.getHeight());

            float canvasFactorW = ((float) frame.getWidth()) / ((float) canvasW);
            float canvasFactorH = ((float) frame.getHeight()) / ((float) canvasH);
            float canvasFactor = Math.max(canvasFactorW, canvasFactorH);
            frameWidth = (int) ((float) frame.getWidth() / canvasFactor);
            frameHeight = (int) ((float) frame.getHeight() / canvasFactor);
            frameX = (int) ((float) frame.getCurrentFrame() / canvasFactor);
            frameY = (int) ((float) frame.getFrameDuration() / canvasFactor);
        }

        synchronized (this) {
            Bitmap bitmap = obtainBitmap(frameWidth, frameHeight);
            reusableBitmap = bitmap;
            frame.drawFrame(frameWidth, frameHeight, bitmap);
            dst.save();
            dst.translate(frameX, frameY);
            dst.drawBitmap(bitmap, 0, 0, null);
            dst.restore();
        }
    }

    public final void drawUnscaled(Canvas dst, ImageFrame frame) {
        // Scales each frame by the ratio of the render bounds to the image size. Example: a
        // 400x200 image with 200x100 bounds gives 0.5 on both sides, so a 100x50 frame at 40,20 is
        // drawn 50x25 at 20,10.
        double scaleFactorW = (double) renderBounds.width() / animatedImage.getWidth();
        double scaleFactorH = (double) renderBounds.height() / animatedImage.getHeight();

        int frameWidth = (int) Math.round(frame.getWidth() * scaleFactorW);
        int frameHeight = (int) Math.round(frame.getHeight() * scaleFactorH);
        int frameX = (int) (frame.getCurrentFrame() * scaleFactorW);
        int frameY = (int) (frame.getFrameDuration() * scaleFactorH);

        synchronized (this) {
            int bitmapWidth = renderBounds.width();
            int bitmapHeight = renderBounds.height();
            // The bitmap always covers the full render bounds, and the whole area is copied to the
            // canvas shifted by the frame offset.
            obtainBitmap(bitmapWidth, bitmapHeight);
            if (reusableBitmap != null) {
                frame.drawFrame(frameWidth, frameHeight, reusableBitmap);
            }

            srcRect.set(0, 0, bitmapWidth, bitmapHeight);
            dstRect.set(frameX, frameY, bitmapWidth + frameX, bitmapHeight + frameY);
            if (reusableBitmap != null) {
                dst.drawBitmap(reusableBitmap, srcRect, dstRect, null);
            }
        }
    }
}
