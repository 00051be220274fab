package com.ixlefen;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/**
 * The top drawable of a hierarchy: draws the layers, then an overlay over them when one is set.
 */
public class HierarchyRootDrawable extends DelegatingDrawable {
    public Drawable overlay;

    public HierarchyRootDrawable(Drawable drawable) {
        super(drawable);
    }

    public void setOverlay(Drawable overlay) {
        this.overlay = overlay;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (overlay != null) {
            overlay.setBounds(getBounds());
            overlay.draw(canvas);
        }
    }
}
