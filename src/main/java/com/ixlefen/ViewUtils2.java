package com.ixlefen;

import android.graphics.PorterDuff;
import android.view.View;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** View helpers: tint modes given as attribute values, and the elevation a view sits on. */
public final class ViewUtils2 {

    private ViewUtils2() {
    }

    /** The PorterDuff mode of a tintMode attribute value (3 src_over, 5 src_in, 9 src_atop, 14 multiply, 15 screen, 16 add), else defaultMode. */
    @Nullable
    public static PorterDuff.Mode parseTintMode(int value, @Nullable PorterDuff.Mode defaultMode) {
        switch (value) {
            case 3:
                return PorterDuff.Mode.SRC_OVER;
            case 5:
                return PorterDuff.Mode.SRC_IN;
            case 9:
                return PorterDuff.Mode.SRC_ATOP;
            case 14:
                return PorterDuff.Mode.MULTIPLY;
            case 15:
                return PorterDuff.Mode.SCREEN;
            case 16:
                return PorterDuff.Mode.ADD;
            default:
                return defaultMode;
        }
    }

    /** The summed elevation of the view's ancestors. */
    public static float getParentElevation(@NonNull View view) {
        float elevation = 0f;
        for (ViewParent parent = view.getParent(); parent instanceof View; parent = parent.getParent()) {
            elevation += ((View) parent).getElevation();
        }
        return elevation;
    }
}
