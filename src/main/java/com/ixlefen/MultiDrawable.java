package com.ixlefen;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

import java.util.Arrays;

/**
 * Draws a stack of layers, bottom first, and fades layers in and out over the transition duration.
 * Calls between beginBatchMode and endBatchMode add up to one transition.
 */
public class MultiDrawable extends Drawable implements Drawable.Callback {
    private static final int TRANSITION_STARTING = 0;
    private static final int TRANSITION_RUNNING = 1;
    private static final int TRANSITION_NONE = 2;

    /** Told when a transition has run to its end. */
    public interface LayerListener {
        void onFadeFinished();
    }

    public final Drawable[] layers;
    public final int actualImageLayer;
    public final boolean[] isLayerOn;
    public final int[] startAlphas;
    public final int[] alphas;
    public int transitionState = TRANSITION_NONE;
    public int durationMs;
    public long startTimeMs;
    public int alpha = 255;
    public int batchDepth;
    public LayerListener layerListener;
    private ColorFilter colorFilter;

    public MultiDrawable(Drawable[] layers, boolean allLayersVisible, int actualImageLayer) {
        this.layers = layers;
        this.actualImageLayer = actualImageLayer;
        this.isLayerOn = new boolean[layers.length];
        this.startAlphas = new int[layers.length];
        this.alphas = new int[layers.length];
        for (int i = 0; i < layers.length; i++) {
            isLayerOn[i] = allLayersVisible || i == 0;
            alphas[i] = isLayerOn[i] ? 255 : 0;
            attach(layers[i]);
        }
    }

    private void attach(Drawable drawable) {
        if (drawable != null) {
            drawable.setCallback(this);
            drawable.setBounds(getBounds());
            if (colorFilter != null) {
                drawable.setColorFilter(colorFilter);
            }
        }
    }

    public int getLayerCount() {
        return layers.length;
    }

    public Drawable getDrawable(int index) {
        return layers[index];
    }

    public void setDrawable(int index, Drawable drawable) {
        if (layers[index] != null) {
            layers[index].setCallback(null);
        }
        layers[index] = drawable;
        attach(drawable);
        invalidateSelf();
    }

    /** A holder for one slot: it reads and replaces the layer at index. */
    public DrawableHolder getLayerHolder(final int index) {
        return new DrawableHolder() {
            @Override
            public Drawable setDrawable(Drawable drawable) {
                Drawable old = layers[index];
                MultiDrawable.this.setDrawable(index, drawable);
                return old;
            }

            @Override
            public Drawable getDrawable() {
                return layers[index];
            }
        };
    }

    public void setLayerListener(LayerListener layerListener) {
        this.layerListener = layerListener;
    }

    public void setTransitionDuration(int durationMs) {
        this.durationMs = durationMs;
        if (transitionState == TRANSITION_RUNNING) {
            transitionState = TRANSITION_STARTING;
        }
    }

    public void beginBatchMode() {
        batchDepth++;
    }

    public void endBatchMode() {
        batchDepth--;
        invalidateSelf();
    }

    public void fadeInLayer(int index) {
        transitionState = TRANSITION_STARTING;
        isLayerOn[index] = true;
        invalidateSelf();
    }

    public void fadeOutLayer(int index) {
        transitionState = TRANSITION_STARTING;
        isLayerOn[index] = false;
        invalidateSelf();
    }

    public void fadeOutAllLayers() {
        transitionState = TRANSITION_STARTING;
        Arrays.fill(isLayerOn, false);
        invalidateSelf();
    }

    /** Ends the transition at once: every layer shown or hidden as it is meant to end. */
    public void finishTransitionImmediately() {
        transitionState = TRANSITION_NONE;
        for (int i = 0; i < layers.length; i++) {
            alphas[i] = isLayerOn[i] ? 255 : 0;
        }
        invalidateSelf();
    }

    /** Moves every layer's alpha a ratio of the way; true once all have arrived. */
    private boolean updateAlphas(float ratio) {
        boolean done = true;
        for (int i = 0; i < layers.length; i++) {
            int direction = isLayerOn[i] ? 1 : -1;
            alphas[i] = Math.max(0, Math.min(255, (int) (startAlphas[i] + direction * 255 * ratio)));
            if (isLayerOn[i] ? alphas[i] < 255 : alphas[i] > 0) {
                done = false;
            }
        }
        return done;
    }

    @Override
    public void draw(Canvas canvas) {
        boolean done = true;
        if (transitionState == TRANSITION_STARTING) {
            System.arraycopy(alphas, 0, startAlphas, 0, layers.length);
            startTimeMs = SystemClock.uptimeMillis();
            done = updateAlphas(durationMs == 0 ? 1.0f : 0.0f);
            transitionState = done ? TRANSITION_NONE : TRANSITION_RUNNING;
        } else if (transitionState == TRANSITION_RUNNING) {
            done = updateAlphas((SystemClock.uptimeMillis() - startTimeMs) / (float) durationMs);
            transitionState = done ? TRANSITION_NONE : TRANSITION_RUNNING;
        }
        for (int i = 0; i < layers.length; i++) {
            int layerAlpha = alphas[i] * alpha / 255;
            if (layers[i] != null && layerAlpha > 0) {
                layers[i].mutate().setAlpha(layerAlpha);
                layers[i].draw(canvas);
            }
        }
        if (!done) {
            invalidateSelf();
        } else if (layerListener != null && startTimeMs != 0) {
            startTimeMs = 0;
            layerListener.onFadeFinished();
        }
    }

    @Override
    public void invalidateSelf() {
        if (batchDepth == 0) {
            super.invalidateSelf();
        }
    }

    @Override
    public void setAlpha(int alpha) {
        if (this.alpha != alpha) {
            this.alpha = alpha;
            invalidateSelf();
        }
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        this.colorFilter = colorFilter;
        for (Drawable layer : layers) {
            if (layer != null) {
                layer.setColorFilter(colorFilter);
            }
        }
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public int getIntrinsicWidth() {
        int width = -1;
        for (Drawable layer : layers) {
            if (layer != null) {
                width = Math.max(width, layer.getIntrinsicWidth());
            }
        }
        return width;
    }

    @Override
    public int getIntrinsicHeight() {
        int height = -1;
        for (Drawable layer : layers) {
            if (layer != null) {
                height = Math.max(height, layer.getIntrinsicHeight());
            }
        }
        return height;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        for (Drawable layer : layers) {
            if (layer != null) {
                layer.setBounds(bounds);
            }
        }
    }

    @Override
    public boolean isStateful() {
        for (Drawable layer : layers) {
            if (layer != null && layer.isStateful()) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onStateChange(int[] state) {
        boolean changed = false;
        for (Drawable layer : layers) {
            if (layer != null && layer.setState(state)) {
                changed = true;
            }
        }
        return changed;
    }

    @Override
    protected boolean onLevelChange(int level) {
        boolean changed = false;
        for (Drawable layer : layers) {
            if (layer != null && layer.setLevel(level)) {
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public Drawable mutate() {
        for (Drawable layer : layers) {
            if (layer != null) {
                layer.mutate();
            }
        }
        return this;
    }

    @Override
    public void invalidateDrawable(Drawable who) {
        invalidateSelf();
    }

    @Override
    public void scheduleDrawable(Drawable who, Runnable what, long when) {
        scheduleSelf(what, when);
    }

    @Override
    public void unscheduleDrawable(Drawable who, Runnable what) {
        unscheduleSelf(what);
    }
}
