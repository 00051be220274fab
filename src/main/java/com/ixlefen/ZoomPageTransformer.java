/*
 * Keeps pages to the right at full size and shrinks the page leaving to the left, shifting each
 * page sideways by its position.
 */
package com.ixlefen;

import android.view.View;

public class ZoomPageTransformer extends BasePageTransformer {
    @Override
    public void onTransform(View view, float position) {
        float scale;
        float pageHeight = view.getHeight();
        float pageWidth = view.getWidth();
        if (position > 0) {
            scale = 1f;
        } else {
            // Scale falls with distance, so position -0.4 gives 0.6 before clamping.
            scale = Math.abs(1f + position);
        }
        float value = BasePageTransformer.clampScale(scale, 0.5f);
        view.setScaleX(value);
        view.setScaleY(value);
        view.setPivotX(pageWidth * 0.5f);
        view.setPivotY(pageHeight * 0.5f);

        float tran;
        if (position > 0) {
            tran = pageWidth * position;
        } else {
            // Left pages shift a quarter as far; position -0.4 gives a tenth of the width.
            tran = (-pageWidth * position * (0.25f));
        }
        view.setTranslationX(tran);
    }
}
