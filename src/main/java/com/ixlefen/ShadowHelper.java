package com.ixlefen;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;

public class ShadowHelper {

    /**
     * 0 gives CutCornerTreatment and 1 gives ArcEdgeShape; any other value falls back to the
     * default, which is also CutCornerTreatment.
     */
    @NonNull
    public static EdgeTreatment createEdgeTreatment(int i) {
        if (i == 0) {
            return new CutCornerTreatment();
        }
        return i != 1 ? createDefaultEdgeTreatment() : new ArcEdgeShape();
    }

    @NonNull
    public static EdgeTreatment createDefaultEdgeTreatment() {
        return new CutCornerTreatment();
    }

    @NonNull
    public static CornerPathProvider createCornerPathProvider() {
        return new CornerPathProvider();
    }

    /**
     * Does nothing unless the background is a ShadowDrawable2.
     */
    public static void setElevation(@NonNull View view, float f) {
        Drawable background = view.getBackground();
        if (background instanceof ShadowDrawable2) {
            ((ShadowDrawable2) background).setElevation(f);
        }
    }

    public static void updateParentElevation(@NonNull View view) {
        Drawable background = view.getBackground();
        if (background instanceof ShadowDrawable2) {
            updateParentElevation(view, (ShadowDrawable2) background);
        }
    }

    /**
     * The parent elevation is copied only when the drawable has elevation enabled.
     */
    public static void updateParentElevation(@NonNull View view, @NonNull ShadowDrawable2 shadowDrawable2) {
        if (shadowDrawable2.isElevationEnabled()) {
            shadowDrawable2.setParentElevation(DensityUtils4.getParentElevation(view));
        }
    }
}
