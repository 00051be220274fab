/*
 * Rotates each page around the Y axis by 90 degrees per unit of position, pivoting on the edge
 * that faces the centre page.
 */
package com.ixlefen;

import android.view.View;

public class RotateYTransformer extends BasePageTransformer {
    @Override
    public void transformPage(View view, float position) {
        view.setPivotX(position < 0 ? view.getWidth() : 0);
        view.setPivotY(view.getHeight() * 0.5f);
        view.setRotationY(90f * position);
    }

    @Override
    public boolean isPagingEnabled() {
        return true;
    }
}
