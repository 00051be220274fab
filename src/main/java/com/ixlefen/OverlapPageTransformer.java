package com.ixlefen;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

/**
 * Shrinks the pages beside the current one towards minScale and turns, fades and shifts them by
 * the given rotation, alpha and gap, along the pager's orientation.
 */
public class OverlapPageTransformer implements ViewPager2.PageTransformer {
    public final int orientation;
    public final float minScale;
    public final float unselectedRotation;
    public final float unselectedAlpha;
    public final float itemGap;

    public OverlapPageTransformer(int orientation, float minScale, float unselectedRotation,
            float unselectedAlpha, float itemGap) {
        this.orientation = orientation;
        this.minScale = minScale;
        this.unselectedRotation = unselectedRotation;
        this.unselectedAlpha = unselectedAlpha;
        this.itemGap = itemGap;
    }

    @Override
    public void transformPage(View page, float position) {
        float offset = Math.min(1f, Math.abs(position));
        float scale = 1f - offset * (1f - minScale);
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(1f - offset * (1f - unselectedAlpha));
        float rotation = unselectedRotation * Math.signum(position) * offset;
        if (orientation == ViewPager2.ORIENTATION_HORIZONTAL) {
            page.setRotationY(rotation);
            page.setTranslationX(itemGap * position);
        } else {
            page.setRotationX(rotation);
            page.setTranslationY(itemGap * position);
        }
    }
}
