/*
 * Scales pages up by their distance from the center position and fades them out, hiding pages more
 * than one position away.
 */
package com.ixlefen;

import android.view.View;

public class ZoomOutPageTransformer extends BasePageTransformer {
    public ZoomOutPageTransformer() {
    }

    @Override
    public void onTransform(View page, float position) {
        // Example: position 0.5 gives scale 1.5 and alpha 1 - 0.5 = 0.5; positions past ±1 get
        // alpha 0.
        float scaleFactor = Math.abs(position) + 1;
        page.setScaleX(scaleFactor);
        page.setScaleY(scaleFactor);

        page.setPivotX(page.getWidth() * 0.5f);
        page.setPivotY(page.getHeight() * 0.5f);

        float alpha = position < -1f || position > 1f ? 0f : 1f - (scaleFactor - 1);
        page.setAlpha(alpha);

        if (position == -1f) {
            page.setTranslationX(page.getWidth() * -1);
        }
    }
}
