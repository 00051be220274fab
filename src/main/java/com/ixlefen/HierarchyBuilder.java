package com.ixlefen;

import android.content.res.Resources;
import android.graphics.ColorFilter;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;

import com.facebook.drawee.generic.RoundingParams;

import java.util.List;

/**
 * Settings of a drawee hierarchy; build() builds one from them. Unset images stay null, and only the
 * actual image is scaled by default.
 */
public class HierarchyBuilder {
    public static final int DEFAULT_TRANSITION_DURATION = 300;

    public final Resources resources;
    public int transitionDuration = DEFAULT_TRANSITION_DURATION;
    public RoundingParams roundingParams;
    public Drawable background;
    public List<Drawable> overlays;
    public Drawable extraOverlay;
    public Drawable placeholderImage;
    public ScaleTypes.ScaleType placeholderImageScaleType;
    public Drawable progressBarImage;
    public ScaleTypes.ScaleType progressBarImageScaleType;
    public Drawable errorImage;
    public ScaleTypes.ScaleType errorImageScaleType;
    public Drawable failureImage;
    public ScaleTypes.ScaleType failureImageScaleType;
    public ScaleTypes.ScaleType actualImageScaleType = ScaleTypes.ScaleType.DEFAULT;
    public PointF actualImageFocusPoint;
    public ColorFilter actualImageColorFilter;

    public HierarchyBuilder(Resources resources) {
        this.resources = resources;
    }

    /** A new builder for resources. */
    public static HierarchyBuilder newInstance(Resources resources) {
        return new HierarchyBuilder(resources);
    }

    /** Sets the fade duration in milliseconds. */
    public HierarchyBuilder setTransitionDuration(int transitionDuration) {
        this.transitionDuration = transitionDuration;
        return this;
    }

    /** Builds the hierarchy. */
    public GenericDraweeHierarchy build() {
        return new GenericDraweeHierarchy(this);
    }

    public Resources getResources() {
        return resources;
    }

    public int getTransitionDuration() {
        return transitionDuration;
    }

    public RoundingParams getRoundingParams() {
        return roundingParams;
    }

    public Drawable getBackground() {
        return background;
    }

    public List<Drawable> getOverlays() {
        return overlays;
    }

    public Drawable getExtraOverlay() {
        return extraOverlay;
    }

    public Drawable getPlaceholderImage() {
        return placeholderImage;
    }

    public ScaleTypes.ScaleType getPlaceholderImageScaleType() {
        return placeholderImageScaleType;
    }

    public Drawable getProgressBarImage() {
        return progressBarImage;
    }

    public ScaleTypes.ScaleType getProgressBarImageScaleType() {
        return progressBarImageScaleType;
    }

    public Drawable getErrorImage() {
        return errorImage;
    }

    public ScaleTypes.ScaleType getErrorImageScaleType() {
        return errorImageScaleType;
    }

    public Drawable getFailureImage() {
        return failureImage;
    }

    public ScaleTypes.ScaleType getFailureImageScaleType() {
        return failureImageScaleType;
    }

    public ScaleTypes.ScaleType getActualImageScaleType() {
        return actualImageScaleType;
    }

    public PointF getActualImageFocusPoint() {
        return actualImageFocusPoint;
    }

    public ColorFilter getActualImageColorFilter() {
        return actualImageColorFilter;
    }
}
