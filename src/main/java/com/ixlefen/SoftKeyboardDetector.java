/*
 * Detects the soft keyboard by listening to every global layout pass of a root view. Each pass
 * measures how much of the root view's height lies outside the visible window frame and compares
 * it with a threshold. Crossing the threshold upward marks the keyboard as shown and notifies the
 * listeners with the measured height. Dropping below it marks the keyboard as hidden and notifies
 * them again. The detector registers itself on the view tree in its constructor.
 */
package com.ixlefen;

import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import java.util.LinkedList;
import java.util.List;

/**
 * 软键盘监听器
 */
public class SoftKeyboardDetector implements ViewTreeObserver.OnGlobalLayoutListener {

    public interface KeyboardListener {
        void onKeyboardShown(int height);
        void onKeyboardHidden();
    }

    public final List<KeyboardListener> listeners = new LinkedList<>();
    public View rootView;
    public boolean keyboardShown;
    public int thresholdHeight;
    public int keyboardHeight;

    /**
     * Sets the threshold to a third of the screen height, for example 640px on a 1920px screen.
     * The two-argument constructor leaves the threshold at 0.
     */
    public SoftKeyboardDetector(View rootView) {
        this(rootView, false);
        this.thresholdHeight = getScreenHeight() / 3;
    }

    public SoftKeyboardDetector(View rootView, boolean keyboardShown) {
        this.rootView = rootView;
        this.keyboardShown = keyboardShown;
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public void addListener(KeyboardListener listener) {
        listeners.add(listener);
    }

    @Override
    public void onGlobalLayout() {
        Rect rect = new Rect();
        rootView.getWindowVisibleDisplayFrame(rect);
        // The hidden height is the full root height minus the visible frame height. Example: a
        // root of 1920 with a visible frame of 1100 gives 820, which is above a 640 threshold, so
        // the keyboard counts as shown.
        int height = rootView.getRootView().getHeight() - (rect.bottom - rect.top);
        // The state changes only when the threshold is crossed, so listeners hear each show and
        // each hide once. A height exactly equal to the threshold changes nothing.
        if (!keyboardShown && height > thresholdHeight) {
            keyboardShown = true;
            notifyKeyboardShown(height);
        } else if (keyboardShown && height < thresholdHeight) {
            keyboardShown = false;
            notifyKeyboardHidden();
        }
    }

    public final int getScreenHeight() {
        try {
            WindowManager windowManager = (WindowManager) GlobalConfig.getInstance().getContext().getSystemService(
                    Context.WINDOW_SERVICE);
            DisplayMetrics metrics = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(metrics);
            return metrics.heightPixels;
        } catch (Exception e) {
            e.printStackTrace();
            // Fallback height used when the window service or the display metrics cannot be read.
            return 1920;
        }
    }

    public final void notifyKeyboardHidden() {
        for (KeyboardListener listener : listeners) {
            // Null entries in the list are skipped.
            if (listener != null) {
                listener.onKeyboardHidden();
            }
        }
    }

    public final void notifyKeyboardShown(int keyboardHeight) {
        // keyboardHeight keeps the last shown height and is not cleared when the keyboard hides.
        this.keyboardHeight = keyboardHeight;
        for (KeyboardListener listener : listeners) {
            if (listener != null) {
                listener.onKeyboardShown(keyboardHeight);
            }
        }
    }
}
