/*
 * Colours the status bar by placing a tagged view at the top of the window's decor view and
 * painting it. The view is looked up by its tag before one is created, so repeated calls recolour
 * the same view instead of stacking new ones.
 */
package com.ixlefen;

import android.annotation.TargetApi;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import com.githang.statusbar.StatusBarView;

public class StatusBarTinter implements StatusBarColorSetter {
    @Override
    @TargetApi(19)
    public void setStatusBarColor(Window window, int color) {
        window.addFlags(67108864);
        ViewGroup decorView = (ViewGroup) window.getDecorView();
        View statusBarTintView = decorView.findViewWithTag("ghStatusBarView");
        if (statusBarTintView == null) {
            statusBarTintView = new StatusBarView(window.getContext());
            statusBarTintView.setTag("ghStatusBarView");
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, and gravity 48 is Gravity.TOP.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -2);
            params.gravity = 48;
            statusBarTintView.setLayoutParams(params);
            decorView.addView(statusBarTintView);
        }
        statusBarTintView.setBackgroundColor(color);
        StatusBarUtil.apply(window, true);
    }
}
