package com.ixlefen;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

/**
 * An animated GIF as a drawable: holds the GIF's bytes and first frame, and while running draws the
 * frames a BitmapFrameLoader delivers one after another.
 */
public class BitmapResource extends Drawable implements Animatable, BitmapFrameLoader.FrameIndexListener {
    public final Context context;
    public final BitmapPool bitmapPool;
    public final byte[] data;
    public final Bitmap firstFrame;
    public final GifFrameSource frameSource;
    public final BitmapFrameLoader frameLoader;
    public final SizedTransformer<Bitmap> frameTransformation;
    public final int targetWidth;
    public final int targetHeight;
    public final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    public final Rect destRect = new Rect();
    public boolean isRunning;
    public boolean isRecycled;

    public BitmapResource(Context context, BitmapPool bitmapPool, SizedTransformer<Bitmap> frameTransformation,
                          int targetWidth, int targetHeight, GifFrameSource frameSource, byte[] data, Bitmap firstFrame) {
        this.context = context;
        this.bitmapPool = bitmapPool;
        this.frameTransformation = frameTransformation;
        this.targetWidth = targetWidth;
        this.targetHeight = targetHeight;
        this.frameSource = frameSource;
        this.data = data;
        this.firstFrame = firstFrame;
        this.frameLoader = new BitmapFrameLoader(context, this, frameSource, targetWidth, targetHeight);
        frameLoader.setTransformation(frameTransformation);
    }

    /** The same GIF with another first frame and frame transformation. */
    public BitmapResource(BitmapResource other, Bitmap firstFrame, SizedTransformer<Bitmap> frameTransformation) {
        this(other.context, other.bitmapPool, frameTransformation, other.targetWidth, other.targetHeight,
                new GifFrameSource(new BitmapPoolWrapper(other.bitmapPool), other.frameSource.header, other.data),
                other.data, firstFrame);
    }

    public byte[] getBytes() {
        return data;
    }

    public Bitmap getBitmap() {
        return firstFrame;
    }

    public Bitmap getFirstFrame() {
        return firstFrame;
    }

    public int getFrameCount() {
        return frameSource.getFrameCount();
    }

    @Override
    public void start() {
        isRunning = true;
        if (getFrameCount() > 1) {
            frameLoader.start();
        }
        invalidateSelf();
    }

    @Override
    public void stop() {
        isRunning = false;
        frameLoader.stop();
    }

    @Override
    public boolean isRunning() {
        return isRunning;
    }

    /** Stops the animation for good and gives the first frame back to the pool. */
    public void release() {
        isRecycled = true;
        frameLoader.clear();
        if (!bitmapPool.put(firstFrame)) {
            firstFrame.recycle();
        }
    }

    @Override
    public void onFrameIndex(int index) {
        if (getCallback() == null) {
            stop();
            return;
        }
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        if (isRecycled) {
            return;
        }
        Bitmap frame = frameLoader.getFrame();
        Bitmap toDraw = frame != null ? frame : firstFrame;
        destRect.set(getBounds());
        canvas.drawBitmap(toDraw, null, destRect, paint);
    }

    @Override
    public int getIntrinsicWidth() {
        return firstFrame.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return firstFrame.getHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSPARENT;
    }
}
