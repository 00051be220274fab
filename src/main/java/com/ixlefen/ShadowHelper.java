/*
 * Static helpers that pick a corner shape by type code, and push elevation values into a view's
 * background when that background is a MaterialShapeDrawable.
 */
package com.ixlefen;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;

public class ShadowHelper {

    /**
     * Type 0 and any value other than 1 give a CutCornerTreatment; only 1 gives an ArcEdgeShape.
     */
    @NonNull
    public static RectDrawer createShape(int i) {
        if (i == 0) {
            return new CutCornerTreatment();
        }
        return i != 1 ? createDefaultShape() : new ArcEdgeShape();
    }

    @NonNull
    public static RectDrawer createDefaultShape() {
        return new CutCornerTreatment();
    }

    @NonNull
    public static DefaultReveal createShadowDrawable() {
        return new DefaultReveal();
    }

    /**
     * Does nothing unless the background is a MaterialShapeDrawable.
     */
    public static void setElevation(@NonNull View view, float f) {
        Drawable background = view.getBackground();
        if (background instanceof MaterialShapeDrawable) {
            ((MaterialShapeDrawable) background).setElevation(f);
        }
    }

    /**
     * Views whose background is not a MaterialShapeDrawable are skipped. Otherwise the drawable
     * goes to the overload below.
     */
    public static void updateParentElevation(@NonNull View view) {
        Drawable background = view.getBackground();
        if (background instanceof MaterialShapeDrawable) {
            updateParentElevation(view, (MaterialShapeDrawable) background);
        }
    }

    public static void updateParentElevation(@NonNull View view, @NonNull MaterialShapeDrawable shadowDrawable2) {
        // The parent elevation is read from the view only when elevation is enabled on the
        // drawable; otherwise nothing changes.
        if (shadowDrawable2.isElevationEnabled()) {
            shadowDrawable2.setParentElevation(ViewUtils2.getParentElevation(view));
        }
    }
}
