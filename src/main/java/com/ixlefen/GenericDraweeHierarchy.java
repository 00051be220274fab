/*
 * Builds and drives a layered drawable for an image view: background (0), placeholder (1), actual
 * image (2), progress bar (3), error (4) and failure (5), with overlays from layer 6 on. Each
 * layer gets leaf rounding and an optional scale type, the whole stack gets root rounding, and
 * rootDrawable is what callers draw. State methods fade out layers 1 to 5 and fade in what the new
 * state needs, all inside one batch on the MultiDrawable.
 */
package com.ixlefen;

import android.content.res.Resources;
import android.graphics.ColorFilter;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.facebook.drawee.generic.RoundingParams;

public class GenericDraweeHierarchy implements ProgressDrawableView {
    public final Drawable emptyDrawable;
    public final DrawableWrapper fadeDrawable;
    public final MultiDrawable layers;
    public final Resources resources;
    public RoundingParams roundingParams;
    public final HierarchyRootDrawable rootDrawable;

    public GenericDraweeHierarchy(HierarchyBuilder hierarchyBuilder) {
        // Transparent color drawable used as the actual-image content whenever no real image is
        // set, at construction and after resetActualImage.
        ColorDrawable colorDrawable = new ColorDrawable(0);
        this.emptyDrawable = colorDrawable;
        if (LogManager.isEnabled()) {
            LogManager.log("GenericDraweeHierarchy()");
        }
        this.resources = hierarchyBuilder.getResources();
        this.roundingParams = hierarchyBuilder.getRoundingParams();
        this.fadeDrawable = new DrawableWrapper(colorDrawable);
        // Overlay slots never drop below 1, so a null or empty list still reserves one. Example:
        // no list plus an extra overlay gives 1 + 1 + 6 = 8 layers with layer 6 empty; a list of
        // two and no extra also gives 8, with 6 and 7 filled.
        int size = hierarchyBuilder.getOverlays() != null ? hierarchyBuilder.getOverlays().size() : 1;
        if (size == 0) {
            size = 1;
        }
        Drawable[] drawableArr = new Drawable[(size + (hierarchyBuilder.getExtraOverlay() != null ? 1 : 0)) + 6];
        drawableArr[0] = wrapWithScaleType(hierarchyBuilder.getBackground(), null);
        drawableArr[1] = wrapWithScaleType(hierarchyBuilder.getPlaceholderImage(), hierarchyBuilder.getPlaceholderImageScaleType());
        // Layer 2 wraps fadeDrawable, whose content is swapped later, so the scale type, focus
        // point and color filter set here stay in place across images.
        drawableArr[2] = wrapWithScaleAndFilter(this.fadeDrawable, hierarchyBuilder.getActualImageScaleType(), hierarchyBuilder.getActualImageFocusPoint(), hierarchyBuilder.getActualImageColorFilter());
        drawableArr[3] = wrapWithScaleType(hierarchyBuilder.getProgressBarImage(), hierarchyBuilder.getProgressBarImageScaleType());
        drawableArr[4] = wrapWithScaleType(hierarchyBuilder.getErrorImage(), hierarchyBuilder.getErrorImageScaleType());
        drawableArr[5] = wrapWithScaleType(hierarchyBuilder.getFailureImage(), hierarchyBuilder.getFailureImageScaleType());
        // overlays start at layer 6; without an overlay list the extra overlay takes layer 7
        int i = 1;
        if (size > 0) {
            if (hierarchyBuilder.getOverlays() != null) {
                i = 0;
                for (Drawable drawable : hierarchyBuilder.getOverlays()) {
                    drawableArr[i + 6] = wrapWithScaleType(drawable, null);
                    i++;
                }
            }
            if (hierarchyBuilder.getExtraOverlay() != null) {
                drawableArr[i + 6] = wrapWithScaleType(hierarchyBuilder.getExtraOverlay(), null);
            }
        }
        MultiDrawable multiDrawable = new MultiDrawable(drawableArr, false, 2);
        this.layers = multiDrawable;
        multiDrawable.setTransitionDuration(hierarchyBuilder.getTransitionDuration());
        // Rounding is applied to the whole stack here and per layer through applyLeafRounding;
        // setRoundingParams updates both.
        Drawable wrapped = DrawableWrappingUtils.wrapRootWithRounding(multiDrawable, this.roundingParams);
        this.rootDrawable = new HierarchyRootDrawable(wrapped);
        this.rootDrawable.mutate();
        // A new hierarchy starts with the background, placeholder and overlays visible and no fade
        // running.
        resetLayers();
        if (LogManager.isEnabled()) {
            LogManager.clear();
        }
    }

    @Override
    public void showErrorState(Throwable th) {
        this.layers.beginBatchMode();
        hideLayers();
        // The error image is shown if one was set, otherwise the placeholder; showLoadFailure does
        // the same with layer 5.
        if (this.layers.getDrawable(4) != null) {
            showLayer(4);
        } else {
            showLayer(1);
        }
        this.layers.endBatchMode();
    }

    @Override
    public void showLoadFailure(Throwable th) {
        this.layers.beginBatchMode();
        hideLayers();
        if (this.layers.getDrawable(5) != null) {
            showLayer(5);
        } else {
            showLayer(1);
        }
        this.layers.endBatchMode();
    }

    @Override
    public Drawable getDrawable() {
        return this.rootDrawable;
    }

    @Override
    public void showDrawable(Drawable drawable, float f, boolean z) {
        // The new image is rounded and placed inside fadeDrawable, so layer 2 keeps its scale
        // wrapper and color filter.
        Drawable rounded = DrawableWrappingUtils.applyLeafRounding(drawable, this.roundingParams, this.resources);
        rounded.mutate();
        this.fadeDrawable.setDrawable(rounded);
        this.layers.beginBatchMode();
        hideLayers();
        showLayer(2);
        // Progress is applied after showing the image, so a value below 0.999 leaves the progress
        // bar visible over it; z set to true ends the fade at once.
        applyProgress(f);
        if (z) {
            this.layers.finishTransitionImmediately();
        }
        this.layers.endBatchMode();
    }

    @Override
    public void showCompletedDrawable(Drawable drawable) {
        this.rootDrawable.setOverlay(drawable);
    }

    public final Drawable wrapWithScaleAndFilter(Drawable drawable, ScaleTypes.ScaleType scaleType, PointF pointF, ColorFilter colorFilter) {
        // The filter is set on fadeDrawable itself, not on the scale wrapper; a null filter clears
        // any previous one.
        drawable.setColorFilter(colorFilter);
        return DrawableWrappingUtils.wrapWithScaleTypeAndFocus(drawable, scaleType, pointF);
    }

    public final Drawable wrapWithScaleType(Drawable drawable, ScaleTypes.ScaleType scaleType) {
        return DrawableWrappingUtils.wrapWithScaleType(DrawableWrappingUtils.applyLeafRounding(drawable, this.roundingParams, this.resources), scaleType);
    }

    @Override
    public Rect getBounds() {
        return this.rootDrawable.getBounds();
    }

    /**
     * Negative indexes are ignored here and in hideLayer.
     */
    public final void showLayer(int i) {
        if (i >= 0) {
            this.layers.fadeInLayer(i);
        }
    }

    public final void hideLayers() {
        // Only layers 1 to 5 are faded out; background and overlays keep their state.
        hideLayer(1);
        hideLayer(2);
        hideLayer(3);
        hideLayer(4);
        hideLayer(5);
    }

    public final void hideLayer(int i) {
        if (i >= 0) {
            this.layers.fadeOutLayer(i);
        }
    }

    public PointF getActualImageFocusPoint() {
        // Null when layer 2 has no scale wrapper, rather than creating one as getScaleTypeDrawable
        // would.
        if (!isScaleTypeLayer(2)) {
            return null;
        }
        return getScaleTypeDrawable(2).getFocusPoint();
    }

    public ScaleTypes.ScaleType getActualImageScaleType() {
        if (!isScaleTypeLayer(2)) {
            return null;
        }
        return getScaleTypeDrawable(2).getScaleType();
    }

    /**
     * Unwraps one NestedDrawableWrapper level, then returns the ScaleTypeDrawable if that is what
     * it holds, so setDrawable on the result replaces the content beneath the scale wrapper.
     */
    public final DrawableHolder getLayer(int i) {
        DrawableHolder holder = this.layers.getLayerHolder(i);
        if (holder.getDrawable() instanceof NestedDrawableWrapper) {
            holder = (NestedDrawableWrapper) holder.getDrawable();
        }
        return holder.getDrawable() instanceof ScaleTypeDrawable ? (ScaleTypeDrawable) holder.getDrawable() : holder;
    }

    public RoundingParams getRoundingParams() {
        return this.roundingParams;
    }

    public final ScaleTypeDrawable getScaleTypeDrawable(int i) {
        DrawableHolder layer = getLayer(i);
        if (layer instanceof ScaleTypeDrawable) {
            return (ScaleTypeDrawable) layer;
        }
        // A layer without a scale wrapper gets one from wrapChildWithScaleType with the DEFAULT
        // scale type, so callers always receive a ScaleTypeDrawable.
        return DrawableWrappingUtils.wrapChildWithScaleType(layer, ScaleTypes.ScaleType.DEFAULT);
    }

    public final boolean isScaleTypeLayer(int i) {
        return getLayer(i) instanceof ScaleTypeDrawable;
    }

    public final void resetActualImage() {
        this.fadeDrawable.setDrawable(this.emptyDrawable);
    }

    public final void resetLayers() {
        MultiDrawable multiDrawable = this.layers;
        if (multiDrawable != null) {
            multiDrawable.beginBatchMode();
            this.layers.fadeOutAllLayers();
            hideLayers();
            showLayer(0);
            showLayer(1);
            // Every layer past the fixed six is an overlay and is shown on reset.
            for (int i = 6; i < this.layers.getLayerCount(); i++) {
                showLayer(i);
            }
            this.layers.finishTransitionImmediately();
            this.layers.endBatchMode();
        }
    }

    @Override
    public void reset() {
        resetActualImage();
        resetLayers();
    }

    public final void setChildDrawable(int i, Drawable drawable) {
        // Null clears the slot on the MultiDrawable directly; any other drawable is rounded and
        // set inside the layer's existing wrappers, keeping its scale type.
        if (drawable == null) {
            this.layers.setDrawable(i, null);
            return;
        }
        Drawable rounded = DrawableWrappingUtils.applyLeafRounding(drawable, this.roundingParams, this.resources);
        getLayer(i).setDrawable(rounded);
    }

    @Override
    public void setProgress(float f, boolean z) {
        if (this.layers.getDrawable(3) == null) {
            return;
        }
        this.layers.beginBatchMode();
        applyProgress(f);
        if (z) {
            this.layers.finishTransitionImmediately();
        }
        this.layers.endBatchMode();
    }

    public void setLayerListener(MultiDrawable.LayerListener layerListener) {
        this.layers.setLayerListener(layerListener);
    }

    public void setPlaceholderImageResource(int i) {
        setPlaceholderImage(this.resources.getDrawable(i));
    }

    public void setPlaceholderImage(Drawable drawable) {
        setChildDrawable(1, drawable);
    }

    public final void applyProgress(float f) {
        Drawable progressDrawable = this.layers.getDrawable(3);
        if (progressDrawable == null) {
            return;
        }
        // Progress of 0.999 or more counts as done: an animatable bar is stopped and its layer
        // hidden; anything lower starts and shows it.
        if (f >= 0.999f) {
            if (progressDrawable instanceof Animatable) {
                ((Animatable) progressDrawable).stop();
            }
            hideLayer(3);
        } else {
            if (progressDrawable instanceof Animatable) {
                ((Animatable) progressDrawable).start();
            }
            showLayer(3);
        }
        // Drawable levels span 0 to 10000, so progress is scaled and rounded, e.g. 0.25 becomes
        // level 2500 and 1.0 becomes 10000.
        progressDrawable.setLevel(Math.round(f * 10000.0f));
    }

    public void setRoundingParams(RoundingParams roundingParams) {
        this.roundingParams = roundingParams;
        DrawableWrappingUtils.updateRootRounding(this.rootDrawable, roundingParams);
        // Leaf rounding is refreshed on each layer through getLayer, so content below any scale
        // wrapper is updated too.
        for (int i = 0; i < this.layers.getLayerCount(); i++) {
            DrawableWrappingUtils.updateLeafRounding(getLayer(i), this.roundingParams, this.resources);
        }
    }
}
