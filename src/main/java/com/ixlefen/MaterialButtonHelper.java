/*
 * Keeps a MaterialButton's background styling (insets, corner radius, stroke, tint, ripple and
 * elevation) and builds the layered drawable that draws it. loadFromAttributes reads the styled
 * values. If android:background is set it hands the tint to the button; otherwise it builds the
 * internal background. Later setters update their fields and push the changes into the existing
 * drawables, which are found through layerDrawable. On API 21+ the background is a RippleDrawable
 * whose content is an InsetDrawable around a two-layer stack (inner shape, then background shape),
 * with a white mask. Below 21 it is an InsetDrawable around a three-layer stack that ends in the
 * ripple shape. The getters depend on this layout, so createBackground and getShapeDrawable must
 * change together.
 */
package com.ixlefen;

import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;

import androidx.annotation.Dimension;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.ViewCompat;

import com.google.android.material.R;
import com.google.android.material.button.MaterialButton;

@RestrictTo({RestrictTo.Scope.LIBRARY_GROUP})
public class MaterialButtonHelper {
    // True on API 21 and above; it picks the RippleDrawable layout or the older layered layout
    // everywhere in this class.
    public static final boolean IS_LOLLIPOP_OR_LATER;
    public int insetBottom;
    public int insetTop;
    public ColorStateList backgroundTint;
    public PorterDuff.Mode backgroundTintMode;
    public ColorStateList strokeColor;
    public ColorStateList rippleColor;
    @NonNull
    public ShapeAppearanceModel shapeAppearance;
    public int cornerRadius;
    public int strokeWidth;
    // The mask shape on API 21+, or the tinted ripple layer below 21; its bounds follow the insets
    // in updateDrawableBounds.
    public Drawable rippleDrawable;
    public int insetLeft;
    public int insetRight;
    public boolean checkable;
    // Root of the built background: the RippleDrawable on API 21+, or the un-inset stack below 21.
    // It stays null until createBackground runs, and until then every drawable getter returns
    // null.
    public LayerDrawable layerDrawable;
    public int elevation;
    // When true, the inner shape is stroked in the surface color instead of transparent.
    public boolean surfaceOverlay = false;
    @NonNull
    public final MaterialButton button;
    // Set once the tint is handed to the button because it has its own background; after that,
    // inset changes no longer rebuild the internal background.
    public boolean backgroundSet = false;
    // Tells an explicit radius apart from the default 0, so a first setCornerRadius(0) is still
    // applied.
    public boolean cornerRadiusSet = false;

    public MaterialButtonHelper(MaterialButton button, @NonNull ShapeAppearanceModel shapeAppearance) {
        this.button = button;
        this.shapeAppearance = shapeAppearance;
    }

    // Reads every styled value, then either delegates the tint or builds the background, and
    // finally adds the insets to the padding read beforehand. Example: top padding 8 with insetTop
    // 6 becomes 14.
    public void loadFromAttributes(@NonNull TypedArray attributes) {
        this.insetLeft = attributes.getDimensionPixelOffset(R.styleable.MaterialButton_android_insetLeft, 0);
        this.insetRight = attributes.getDimensionPixelOffset(R.styleable.MaterialButton_android_insetRight, 0);
        this.insetTop = attributes.getDimensionPixelOffset(R.styleable.MaterialButton_android_insetTop, 0);
        this.insetBottom = attributes.getDimensionPixelOffset(R.styleable.MaterialButton_android_insetBottom, 0);
        int cornerRadiusAttr = R.styleable.MaterialButton_cornerRadius;
        if (attributes.hasValue(cornerRadiusAttr)) {
            // The -1 default is never used here, because hasValue was checked first.
            cornerRadius = attributes.getDimensionPixelSize(cornerRadiusAttr, -1);
            setShapeAppearance(shapeAppearance.withCornerSize(cornerRadius));
            cornerRadiusSet = true;
        }
        this.strokeWidth = attributes.getDimensionPixelSize(R.styleable.MaterialButton_strokeWidth, 0);
        // Passes -1 as the unset value, with SRC_IN as the fallback mode handed to parseTintMode.
        this.backgroundTintMode = ViewUtils2.parseTintMode(attributes.getInt(R.styleable.MaterialButton_backgroundTintMode, -1), PorterDuff.Mode.SRC_IN);

        this.backgroundTint = ColorStateListUtils.getColorStateList(button.getContext(), attributes, R.styleable.MaterialButton_backgroundTint);
        this.strokeColor = ColorStateListUtils.getColorStateList(this.button.getContext(), attributes, R.styleable.MaterialButton_strokeColor);
        this.rippleColor = ColorStateListUtils.getColorStateList(this.button.getContext(), attributes, R.styleable.MaterialButton_rippleColor);

        this.checkable = attributes.getBoolean(R.styleable.MaterialButton_android_checkable, false);
        this.elevation = attributes.getDimensionPixelSize(R.styleable.MaterialButton_elevation, 0);

        int paddingStart = ViewCompat.getPaddingStart(button);
        int paddingTop = button.getPaddingTop();
        int paddingEnd = ViewCompat.getPaddingEnd(button);
        int paddingBottom = button.getPaddingBottom();
        // With an explicit android:background, no internal drawable is built, so layerDrawable
        // stays null and the shape setters below do nothing.
        if (attributes.hasValue(R.styleable.MaterialButton_android_background)) {
            applyBackgroundTint();
        } else {
            updateInternalBackground();
        }
        ViewCompat.setPaddingRelative(button, paddingStart + this.insetLeft, paddingTop + this.insetTop, paddingEnd + this.insetRight, paddingBottom + this.insetBottom);
    }

    // Tints only the background shape layer, and does nothing before the internal background
    // exists.
    public void setBackgroundColor(int color) {
        if (getBackgroundShapeDrawable() != null) {
            getBackgroundShapeDrawable().setTint(color);
        }
    }

    public void applyBackgroundTint() {
        this.backgroundSet = true;
        button.setSupportBackgroundTintList(backgroundTint);
        button.setSupportBackgroundTintMode(backgroundTintMode);
    }

    public void setCheckable(boolean checkable) {
        this.checkable = checkable;
    }

    // Skips the work when the same radius is already set. Otherwise it builds a new model with
    // that corner size and pushes it to every shape layer.
    public void setCornerRadius(int cornerRadius) {
        if (!this.cornerRadiusSet || this.cornerRadius != cornerRadius) {
            this.cornerRadius = cornerRadius;
            this.cornerRadiusSet = true;
            setShapeAppearance(shapeAppearance.withCornerSize(cornerRadius));
        }
    }

    // Keeps the current top inset and changes only the bottom one.
    public void setInsetBottom(@Dimension int insetBottom) {
        updateInsets(insetTop, insetBottom);
    }

    // Keeps the current bottom inset and changes only the top one.
    public void setInsetTop(@Dimension int insetTop) {
        updateInsets(insetTop, insetBottom);
    }

    // The comparison is by reference, so an equal but separate list still triggers the update. A
    // live background of the matching type for the running API level is recolored at once.
    public void setRippleColor(@Nullable ColorStateList rippleColor) {
        if (this.rippleColor != rippleColor) {
            this.rippleColor = rippleColor;
            if (IS_LOLLIPOP_OR_LATER && (button.getBackground() instanceof RippleDrawable)) {
                ((RippleDrawable) button.getBackground()).setColor(RippleColorUtils.convertToRippleColor(rippleColor));
            } else if (!IS_LOLLIPOP_OR_LATER && button.getBackground() instanceof CompatShapeDrawable) {
                ((CompatShapeDrawable) button.getBackground()).setTintList(RippleColorUtils.convertToRippleColor(rippleColor));
            }
        }
    }

    public void setShapeAppearance(@NonNull ShapeAppearanceModel shapeAppearance) {
        this.shapeAppearance = shapeAppearance;

        applyShapeAppearance(shapeAppearance);
    }

    // Always restrokes, even when the value has not changed.
    public void setSurfaceOverlay(boolean surfaceOverlay) {
        this.surfaceOverlay = surfaceOverlay;
        updateStrokeStyle();
    }

    // Compared by reference; a change restrokes both shape layers.
    public void setStrokeColor(@Nullable ColorStateList strokeColor) {
        if (this.strokeColor != strokeColor) {
            this.strokeColor = strokeColor;
            updateStrokeStyle();
        }
    }

    public void setStrokeWidth(int strokeWidth) {
        if (this.strokeWidth != strokeWidth) {
            this.strokeWidth = strokeWidth;
            updateStrokeStyle();
        }
    }

    // Compared by reference; the new list is applied only to the background shape layer, if one
    // exists.
    public void setBackgroundTintList(@Nullable ColorStateList backgroundTint) {
        if (this.backgroundTint != backgroundTint) {
            this.backgroundTint = backgroundTint;
            if (getBackgroundShapeDrawable() != null) {
                DrawableCompat.setTintList(getBackgroundShapeDrawable(), this.backgroundTint);
            }
        }
    }

    // A null mode is stored, but it is not pushed to the drawable.
    public void setBackgroundTintMode(@Nullable PorterDuff.Mode backgroundTintMode) {
        if (this.backgroundTintMode != backgroundTintMode) {
            this.backgroundTintMode = backgroundTintMode;
            if (getBackgroundShapeDrawable() != null && this.backgroundTintMode != null) {
                DrawableCompat.setTintMode(getBackgroundShapeDrawable(), this.backgroundTintMode);
            }
        }
    }

    // Takes height before width. The ripple bounds are shrunk by the insets: width 200, height 48
    // and 4 on every side give (4, 4, 196, 44).
    public void updateDrawableBounds(int height, int width) {
        if (this.rippleDrawable != null) {
            this.rippleDrawable.setBounds(this.insetLeft, this.insetTop, width - this.insetRight, height - this.insetBottom);
        }
    }

    // Builds a fresh background and passes it to the button's q method, then sets the elevation on
    // the new background shape. The earlier drawables are replaced, so only values held in fields
    // carry over.
    public final void updateInternalBackground() {
        button.q(createBackground());
        MaterialShapeDrawable shapeDrawable = getBackgroundShapeDrawable();
        if (shapeDrawable != null) {
            shapeDrawable.setElevation(this.elevation);
        }
    }

    // The background shape gets the real stroke. The inner shape, drawn beneath it, gets a stroke
    // of the same width in the surface color or 0 (transparent). Nothing happens until the
    // background exists.
    public final void updateStrokeStyle() {
        MaterialShapeDrawable backgroundDrawable = getBackgroundShapeDrawable();
        MaterialShapeDrawable innerDrawable = getInnerShapeDrawable();
        if (backgroundDrawable != null) {
            backgroundDrawable.setStroke(strokeWidth, strokeColor);
            if (innerDrawable != null) {
                innerDrawable.setStroke(strokeWidth, surfaceOverlay ? ColorBlender.getColorSurface(this.button, R.attr.colorSurface) : 0);
            }
        }
    }

    // Shifts the vertical padding by the change in each inset, so the content moves with the drawn
    // area; start and end padding are kept. Example: top padding 20 with insetTop going from 6 to
    // 10 becomes 24. The background is rebuilt with the new insets unless a custom background was
    // set.
    public final void updateInsets(@Dimension int updatedInsetTop, @Dimension int updatedInsetBottom) {
        int materialButtonPaddingStart = ViewCompat.getPaddingStart(this.button);
        int materialButtonPaddingTop = button.getPaddingTop();
        int materialButtonPaddingEnd = ViewCompat.getPaddingEnd(this.button);
        int materialButtonPaddingBottom = button.getPaddingBottom();

        int oldInsetTop = this.insetTop;
        int oldInsetBottom = this.insetBottom;
        this.insetBottom = updatedInsetBottom;
        this.insetTop = updatedInsetTop;

        if (!backgroundSet) {
            updateInternalBackground();
        }

        ViewCompat.setPaddingRelative(this.button, materialButtonPaddingStart, materialButtonPaddingTop + updatedInsetTop - oldInsetTop, materialButtonPaddingEnd, materialButtonPaddingBottom + updatedInsetBottom - oldInsetBottom);
    }

    // Pushes one model to the background, inner and stroke layers, skipping any that are absent.
    public final void applyShapeAppearance(@NonNull ShapeAppearanceModel shapeAppearance) {
        if (getBackgroundShapeDrawable() != null) {
            getBackgroundShapeDrawable().setShapeAppearanceModel(shapeAppearance);
        }
        if (getInnerShapeDrawable() != null) {
            getInnerShapeDrawable().setShapeAppearanceModel(shapeAppearance);
        }
        if (getStrokeDrawable() != null) {
            this.getStrokeDrawable().setShapeAppearanceModel(shapeAppearance);
        }
    }

    @Nullable
    public MaterialShapeDrawable getBackgroundShapeDrawable() {
        return getShapeDrawable(false);
    }

    // With more than two layers (the pre-21 stack) it returns layer 2, the ripple shape. With
    // exactly two (the API 21+ ripple: content and mask) it returns layer 1, the mask. With fewer
    // it returns null.
    @Nullable
    public ShapeAppearanceAware getStrokeDrawable() {
        return layerDrawable != null && layerDrawable.getNumberOfLayers() > 1 ? (layerDrawable.getNumberOfLayers() > 2 ? (ShapeAppearanceAware) layerDrawable.getDrawable(2) : (ShapeAppearanceAware) layerDrawable.getDrawable(1)) : null;
    }

    @Nullable
    public final MaterialShapeDrawable getInnerShapeDrawable() {
        return getShapeDrawable(true);
    }

    // On API 21+ it unwraps ripple layer 0, then the InsetDrawable, then the two-layer stack;
    // below 21 it reads the stack directly. Index 0 is the inner transparent shape and index 1 the
    // background shape, and the casts assume the layout from createBackground.
    @Nullable
    public final MaterialShapeDrawable getShapeDrawable(boolean forInnerLayer) {
        return this.layerDrawable != null && this.layerDrawable.getNumberOfLayers() > 0 ? IS_LOLLIPOP_OR_LATER ? (MaterialShapeDrawable) ((LayerDrawable) ((InsetDrawable) this.layerDrawable.getDrawable(0)).getDrawable()).getDrawable(forInnerLayer ? 0 : 1) : (MaterialShapeDrawable) this.layerDrawable.getDrawable(forInnerLayer ? 0 : 1) : null;
    }

    @NonNull
    public ShapeAppearanceModel getShapeAppearance() {
        return shapeAppearance;
    }

    public int getStrokeWidth() {
        return this.strokeWidth;
    }

    public boolean isBackgroundSet() {
        return this.backgroundSet;
    }

    public ColorStateList getBackgroundTintList() {
        return this.backgroundTint;
    }

    public PorterDuff.Mode getBackgroundTintMode() {
        return this.backgroundTintMode;
    }

    public boolean isCheckable() {
        return this.checkable;
    }

    static {
        IS_LOLLIPOP_OR_LATER = Build.VERSION.SDK_INT >= 21;
    }

    // Builds two shapes from the current model: a tinted, stroked background shape and a
    // transparent inner shape, stacked with the inner one first. On API 21+ the inset stack
    // becomes the content of a RippleDrawable with a white mask. Below 21 the ripple is a third
    // layer tinted with the ripple color, and the whole stack is inset. In both cases
    // layerDrawable and rippleDrawable are replaced.
    public final Drawable createBackground() {
        MaterialShapeDrawable backgroundDrawable = new MaterialShapeDrawable(shapeAppearance);
        backgroundDrawable.initializeFor(button.getContext());
        DrawableCompat.setTintList(backgroundDrawable, backgroundTint);
        // A null mode leaves the drawable's default mode in place.
        if (backgroundTintMode != null) {
            DrawableCompat.setTintMode(backgroundDrawable, backgroundTintMode);
        }
        backgroundDrawable.setStroke(strokeWidth, strokeColor);

        MaterialShapeDrawable shapeDrawable = new MaterialShapeDrawable(shapeAppearance);
        shapeDrawable.setTint(Color.TRANSPARENT);
        shapeDrawable.setStroke(this.strokeWidth, this.surfaceOverlay ? ColorBlender.getColorSurface(this.button, R.attr.colorSurface) : Color.TRANSPARENT);
        if (IS_LOLLIPOP_OR_LATER) {
            rippleDrawable = new MaterialShapeDrawable(this.shapeAppearance);
            // The mask's alpha sets where the ripple shows; its white color itself is not drawn.
            DrawableCompat.setTint(rippleDrawable, Color.WHITE);
            layerDrawable = new RippleDrawable(RippleColorUtils.convertToRippleColor(rippleColor), insetDrawable(new LayerDrawable(new Drawable[]{shapeDrawable, backgroundDrawable})), rippleDrawable);
            return layerDrawable;
        } else {
            rippleDrawable = new CompatShapeDrawable(shapeAppearance);
            DrawableCompat.setTintList(rippleDrawable, RippleColorUtils.convertToRippleColor(rippleColor));
            layerDrawable = new LayerDrawable(new Drawable[]{shapeDrawable, backgroundDrawable, rippleDrawable});
            return insetDrawable(layerDrawable);
        }
    }

    @NonNull
    public final InsetDrawable insetDrawable(Drawable drawable) {
        return new InsetDrawable(drawable, insetLeft, insetTop, insetRight, insetBottom);
    }
}
