/*
 * Drives page animation: a page at or left of center is shown unchanged, while a page to its right
 * is pinned in place, faded and shrunk as it moves away.
 */
package com.ixlefen;

import android.view.View;

public class CardPageTransformer extends BasePageTransformer {

    @Override
    public void transformPage(View view, float position) {
        if (position <= 0.0f) {
            view.setAlpha(1);
            view.setTranslationX(0);
            view.setScaleX(1);
            view.setScaleY(1);
        } else if (position <= 1.0f) {
            // Scale falls from 1 at position 0 to 0.75 at position 1; for example, position 0.5
            // gives scale 0.875 and alpha 0.5.
            float scale = 0.75f + 0.25f * (1 - Math.abs(position));
            view.setAlpha(1 - position);
            view.setPivotY(view.getHeight() * 0.5f);
            view.setTranslationX(view.getWidth() * -position);
            view.setScaleX(scale);
            view.setScaleY(scale);
        }
    }

    @Override
    public boolean isPagingEnabled() {
        return true;
    }
}
