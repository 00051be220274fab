/*
 * Shrinks ViewPager2 pages toward minScale as they move away from the centre. The pivot shifts
 * toward the page's inner edge, so a page shrinks toward the current page. Pages more than one
 * width away stay fixed at minScale.
 */
package com.ixlefen;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

public class ScaleInPageTransformer implements ViewPager2.PageTransformer {
    public final float minScale;

    public ScaleInPageTransformer(float minScale) {
        this.minScale = minScale;
    }

    @Override
    public void transformPage(View view, float position) {
        int pageWidth = view.getWidth();
        view.setPivotY(view.getHeight() / 2.0f);
        view.setPivotX(pageWidth / 2.0f);

        // Left of -1 the pivot sits on the right edge, which matches the value the [-1,0] branch
        // reaches at -1.
        if (position < -1.0f) {
            // This page is way off-screen to the left.
            view.setScaleX(minScale);
            view.setScaleY(minScale);
            view.setPivotX(pageWidth);
        } else if (position <= 1.0f) {
            // Modify the default slide transition to shrink the page as well
            if (position < 0) {
                //[-1,0]
                float scaleFactor = ((1 + position) * (1 - minScale) + minScale);
                // Scale grows linearly from minScale at -1 to 1 at 0; with minScale 0.85 and
                // position -0.5 the scale is 0.5*0.15+0.85 = 0.925 and pivotX is 0.75 of the
                // width.
                view.setScaleX(scaleFactor);
                view.setScaleY(scaleFactor);
                view.setPivotX(pageWidth * (0.5f * (1 + (-position))));
            } else {
                //[0,1]
                float scaleFactor = ((1 - position) * (1 - minScale) + minScale);
                // Mirror of the left case: position 0.5 also gives 0.925 with pivotX at 0.25 of
                // the width, and position 0 gives full size with the pivot centred.
                view.setScaleX(scaleFactor);
                view.setScaleY(scaleFactor);
                view.setPivotX(pageWidth * (0.5f * (1 - position)));
            }
        } else {
            // This page is way off-screen to the right.
            view.setPivotX(0);
            view.setScaleX(minScale);
            view.setScaleY(minScale);
        }
    }
}
