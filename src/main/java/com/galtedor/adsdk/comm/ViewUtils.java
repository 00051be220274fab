package com.galtedor.adsdk.comm;

import android.view.View;
import android.view.ViewParent;

/**
 * View lookups of the ad popups.
 */
public final class ViewUtils {

    private ViewUtils() {
    }

    /** The parent view that a popup for the clicked view is anchored to, or null. */
    public static View findAnchorView(View view) {
        if (view == null) {
            return null;
        }
        ViewParent parent = view.getParent();
        return parent instanceof View ? (View) parent : null;
    }
}
