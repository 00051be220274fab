/*
 * Places a full-screen translucent TextView over the app, either inside an Activity's content
 * frame or through the window manager; createOverlay picks the content-frame route on API level 31
 * and above. Each overlay tracks its view and an attached flag. attach builds the view with
 * createView and sets the flag only after the add succeeds. detach removes the view only if
 * attached, then resets all state, so attach and detach can be called again in that order.
 */
package com.ixlefen;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public class OverlayUtils {
    public static abstract class BaseOverlay {
        public boolean attached;
        public View view;

        public abstract void attach(@NonNull Context context);

        public View createView(@NonNull Context context) {
            View textView = new TextView(context);
            // 0xaa000000 is ARGB black with alpha 0xaa, so the content under the overlay stays
            // partly visible.
            textView.setBackgroundColor(0xaa000000);
            return textView;
        }

        public abstract void detach();
    }

    public static class ContainerOverlay extends BaseOverlay {
        public FrameLayout container;

        @Override
        public void attach(@NonNull Context context) {
            if (context instanceof Activity) {
                // A non-Activity context leaves container unchanged, and it is null after detach,
                // so in that case the overlay is not added.
                this.container = (FrameLayout) ((Activity) context).findViewById(android.R.id.content);
            }
            if (this.container != null && !this.attached) {
                try {
                    this.view = createView(context);
                    // -1 is MATCH_PARENT, so the view fills the content frame in both directions.
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);
                    this.container.addView(this.view, layoutParams);
                    this.attached = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void detach() {
            FrameLayout frameLayout;
            View view2;
            // The reset below runs even when removal is skipped or throws, so a later attach
            // starts from a clean state.
            if (this.attached && (frameLayout = this.container) != null && (view2 = this.view) != null) {
                try {
                    frameLayout.removeView(view2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            this.container = null;
            this.view = null;
            this.attached = false;
        }
    }

    public static class WindowOverlay extends BaseOverlay {
        public WindowManager.LayoutParams layoutParams;
        public WindowManager windowManager = null;

        @Override
        public void attach(@NonNull Context context) {
            if (!this.attached) {
                try {
                    this.view = createView(context);
                    if (context instanceof Activity) {
                        this.windowManager = ((Activity) context).getWindowManager();
                    } else {
                        this.windowManager = (WindowManager) context.getSystemService("window");
                    }
                    // Type 2 is TYPE_APPLICATION. Flags 24 combine FLAG_NOT_FOCUSABLE (8) and
                    // FLAG_NOT_TOUCHABLE (16), so input passes through to what lies below. -2 is
                    // PixelFormat.TRANSLUCENT.
                    this.layoutParams = new WindowManager.LayoutParams(2, 24, -2);
                    WindowManager.LayoutParams layoutParams2 = this.layoutParams;
                    // 48 is Gravity.TOP.
                    layoutParams2.gravity = 48;
                    this.windowManager.addView(this.view, layoutParams2);
                    // If addView throws, attached stays false, so detach will not try to remove
                    // the view and a later attach builds a new one.
                    this.attached = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void detach() {
            WindowManager windowManager2;
            View view2;
            if (this.attached && (windowManager2 = this.windowManager) != null && (view2 = this.view) != null) {
                try {
                    windowManager2.removeViewImmediate(view2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            this.windowManager = null;
            this.layoutParams = null;
            this.view = null;
            this.attached = false;
        }
    }

    public static BaseOverlay createOverlay() {
        if (Build.VERSION.SDK_INT >= 31) {
            return new ContainerOverlay();
        }
        return new WindowOverlay();
    }
}
