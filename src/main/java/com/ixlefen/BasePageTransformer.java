package com.ixlefen;

import android.view.View;

/**
 * Base of the pager page transformers: transformPage hands each page and its position to
 * onTransform, which by default hands it to transformView.
 */
public abstract class BasePageTransformer {

    public static float clampScale(float scale, float min) {
        return Math.max(scale, min);
    }

    public void transformPage(View page, float position) {
        onTransform(page, position);
    }

    public void onTransform(View page, float position) {
        transformView(page, position);
    }

    public void transformView(View page, float position) {
    }

    public boolean isPagingEnabled() {
        return false;
    }
}
