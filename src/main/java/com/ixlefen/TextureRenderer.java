package com.ixlefen;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;

/**
 * Plays an overlay on a TextureView's surface: once started and the surface is there, it tells
 * its listener onShow, draws frameCount cleared frames about 60 a second, then tells onHide.
 * stop() ends it early.
 */
public class TextureRenderer implements TextureView.SurfaceTextureListener {

    /** Told when the overlay comes up and when it is done. */
    public interface RendererListener {
        void onShow();

        void onHide();
    }

    public final Resources resources;
    public final int frameCount;
    private RendererListener listener;
    private SurfaceTexture surfaceTexture;
    private boolean started;
    private Thread thread;

    public TextureRenderer(Resources resources, int frameCount) {
        this.resources = resources;
        this.frameCount = frameCount;
    }

    public void setRendererListener(RendererListener listener) {
        this.listener = listener;
    }

    public synchronized void start() {
        started = true;
        play();
    }

    public synchronized void stop() {
        started = false;
        if (thread != null) {
            thread.interrupt();
        }
    }

    private synchronized void play() {
        if (!started || surfaceTexture == null || thread != null) {
            return;
        }
        final Surface surface = new Surface(surfaceTexture);
        thread = new Thread(() -> {
            if (listener != null) {
                listener.onShow();
            }
            try {
                for (int i = 0; i < frameCount && !Thread.currentThread().isInterrupted(); i++) {
                    Canvas canvas = surface.lockCanvas(null);
                    canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                    surface.unlockCanvasAndPost(canvas);
                    Thread.sleep(16L);
                }
            } catch (InterruptedException | RuntimeException e) {
                // stopped, or the surface went away
            } finally {
                surface.release();
                if (listener != null) {
                    listener.onHide();
                }
            }
        }, "overlay-renderer");
        thread.start();
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        synchronized (this) {
            surfaceTexture = surface;
        }
        play();
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        stop();
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
