package com.ixlefen;

import android.graphics.RectF;

import androidx.annotation.NonNull;

public class RectDrawer {
    public void place(@NonNull DrawTarget drawTarget, float f, float f2, float f3) {
        throw null;
    }

    /**
     * Resolves the corner size against rectF and passes it to place as the third float.
     */
    public void placeWithRect(@NonNull DrawTarget drawTarget, float f, float f2, @NonNull RectF rectF, @NonNull CornerSize cornerSize) {
        place(drawTarget, f, f2, cornerSize.getCornerSize(rectF));
    }

    /**
     * Draws the corner into the path: the angle between its sides, its size and how far it is
     * shown (0 to 1). The plain corner adds nothing.
     */
    public void appendEdgePath(@NonNull PathBuilder path, float angle, float size, float interpolation) {
    }
}
