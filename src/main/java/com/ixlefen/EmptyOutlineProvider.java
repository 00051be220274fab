/*
 * Leaves every view's outline empty, so views using it cast no outline-based shadow.
 */
package com.ixlefen;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

public class EmptyOutlineProvider extends ViewOutlineProvider {
    @Override
    public void getOutline(View view, Outline outline) {
    }
}
