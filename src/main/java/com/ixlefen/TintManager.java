package com.ixlefen;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A coloured strip laid over the status bar of a translucent-status activity: hidden until tinting
 * is enabled, then drawn in the colour and alpha it is given.
 */
public class TintManager {
    private final View statusBarView;

    public TintManager(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        statusBarView = new View(activity);
        statusBarView.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 0, Gravity.TOP));
        // As tall as the status bar that the window's insets say lies over the content.
        statusBarView.setOnApplyWindowInsetsListener((v, insets) -> {
            v.getLayoutParams().height = insets.getSystemWindowInsetTop();
            return insets;
        });
        statusBarView.setVisibility(View.GONE);
        decor.addView(statusBarView);
    }

    public void setStatusBarTintEnabled(boolean enabled) {
        statusBarView.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    public void setTintEnabled(boolean enabled) {
        setStatusBarTintEnabled(enabled);
    }

    public void applyColor(int color) {
        statusBarView.setBackgroundColor(color);
    }

    public void setStatusBarAlpha(float alpha) {
        statusBarView.setAlpha(alpha);
    }
}
