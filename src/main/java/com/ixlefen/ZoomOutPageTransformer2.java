/*
 * Shrinks each page toward its outer edge as it leaves the centre.
 */
package com.ixlefen;

import android.view.View;

public class ZoomOutPageTransformer2 extends BasePageTransformer {
    @Override
    public void transformView(View pageView, float mPosition) {
        pageView.setPivotX(mPosition < 0 ? 0 : pageView.getWidth());
        pageView.setPivotY(pageView.getHeight() / 2.0f);
        // Example: position -0.25 pivots at the left edge and scales to 0.75; position 0.4 pivots
        // at the right edge and scales to 0.6.
        float scaleX = mPosition < 0 ? mPosition + 1.0f : 1.0f - mPosition;
        pageView.setScaleX(scaleX);
        pageView.setScaleY(scaleX);
    }
}
