/*
 * Turns pages about their vertical axis by 90 degrees per page of offset, hinged on the left edge
 * when right of center and on the right edge otherwise.
 */
package com.ixlefen;

import android.view.View;

public class RotateYPageTransformer extends BasePageTransformer {
    @Override
    public void transformPage(View page, float position) {
        page.setPivotX(position > 0 ? 0 : page.getWidth());
        page.setPivotY(0);
        page.setRotationY(-90f * position);
    }

    @Override
    public boolean isPagingEnabled() {
        return true;
    }
}
