/*
 * Sizes the bottom container under a direct ad image so it fills the visible height the image
 * leaves free, never below a minimum, and times the work with LaunchSpeedMonitor.
 */
package com.ixlefen;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.zhuishushenqi.R;

public class DirectAdLayoutHelper {
    public static void setDirectAdDisplaySize(Rect visibleRect, int imageHeight, RelativeLayout root, FrameLayout bottomContainer) {
        // Returning before the monitor's begin call leaves no begin without its end; visibleRect
        // itself must be non-null.
        if (root == null || bottomContainer == null) {
            return;
        }
        LaunchSpeedMonitor.getInstance().begin("setDirectADDisplaySize");
        Logger4.logDebug("jack", "rect::" + visibleRect.toString());
        int availableHeight = visibleRect.height();
        int minContainerHeight;
        // From API 23 the minimum is a fixed 94.01 dp; older versions use 54 dp plus the slogan
        // drawable's height.
        if (Build.VERSION.SDK_INT >= 23) {
            minContainerHeight = DensityUtil2.dp2px(root.getContext(), 94.01f);
        } else {
            Drawable slogan = ContextCompat.getDrawable(root.getContext(), R.drawable.slogan);
            minContainerHeight = DensityUtil2.dp2px(root.getContext(), 54.0f) + slogan.getIntrinsicHeight();
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) bottomContainer.getLayoutParams();
        layoutParams.width = visibleRect.width();
        // Example: visible height 1920 and image 1600 leave 320, which beats a 282 px minimum;
        // with image 1800 only 120 is left, so 282 wins.
        layoutParams.height = Math.max(minContainerHeight, availableHeight - imageHeight);
        bottomContainer.setLayoutParams(layoutParams);
        Logger4.logDebug("jack", "rect2::" + availableHeight + "::" + imageHeight + "::" + Thread.currentThread());
        LaunchSpeedMonitor.getInstance().end("setDirectADDisplaySize");
    }
}
