package com.ixlefen;

import android.graphics.Rect;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewTreeObserver;

import com.alimm.tanx.core.ad.view.TanxAdView;

/**
 * Watches an ad view: whether it is attached, its window focused and enough of it on screen
 * (visibleRatio of each side). Once it has stayed shown for minVisibleDuration seconds the callback
 * is told, once, through onFinish.
 */
public class BaseFeedAdView implements View.OnAttachStateChangeListener, ViewTreeObserver.OnPreDrawListener,
        ViewTreeObserver.OnWindowFocusChangeListener {
    public final TanxAdView adView;
    public final DataCallback3 callback;
    public final int time;
    public final String label;
    public final Rect visibleRect = new Rect();
    public float visibleRatio;
    public int minVisibleDuration;
    public boolean attached;
    public boolean windowFocused;
    public boolean shown;
    public boolean reported;
    public long shownSince;

    public BaseFeedAdView(TanxAdView adView, DataCallback3 callback, int time) {
        this(adView, callback, time, null);
    }

    public BaseFeedAdView(TanxAdView adView, DataCallback3 callback, int time, String label) {
        this.adView = adView;
        this.callback = callback;
        this.time = time;
        this.label = label;
        resetPlayback();
        // Watching starts when the view is attached (subclasses' fields are set by then).
        adView.addOnAttachStateChangeListener(this);
    }

    /** Half of each side on screen, for the time given at construction. */
    public void resetPlayback() {
        visibleRatio = 0.5f;
        minVisibleDuration = time;
    }

    @Override
    public void onViewAttachedToWindow(View view) {
        onAttachedToWindow();
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
        onDetachedFromWindow();
    }

    public void onAttachedToWindow() {
        attached = true;
        windowFocused = adView.hasWindowFocus();
        adView.getViewTreeObserver().addOnPreDrawListener(this);
        adView.getViewTreeObserver().addOnWindowFocusChangeListener(this);
    }

    public void onDetachedFromWindow() {
        attached = false;
        adView.getViewTreeObserver().removeOnPreDrawListener(this);
        adView.getViewTreeObserver().removeOnWindowFocusChangeListener(this);
        onVisibilityChanged(false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        windowFocused = hasFocus;
        if (hasFocus) {
            checkShow();
        } else {
            checkHide();
        }
    }

    @Override
    public boolean onPreDraw() {
        boolean visible = adView.getGlobalVisibleRect(visibleRect)
                && visibleRect.width() >= adView.getWidth() * visibleRatio
                && visibleRect.height() >= adView.getHeight() * visibleRatio
                && adView.getWidth() > 0 && adView.getHeight() > 0;
        if (!visible) {
            visibleRect.setEmpty();
        }
        if (visible != shown) {
            onVisibilityChanged(visible);
        } else if (visible) {
            checkShow();
        }
        return true;
    }

    /** The ad came on or went off screen. */
    public void onVisibilityChanged(boolean visible) {
        shown = visible;
        if (visible) {
            checkShow();
        } else {
            checkHide();
        }
    }

    /** Starts the shown clock, and tells the callback once it has run minVisibleDuration seconds. */
    public void checkShow() {
        if (!attached || !windowFocused || !shown || reported) {
            return;
        }
        long now = SystemClock.elapsedRealtime();
        if (shownSince == 0L) {
            shownSince = now;
        }
        if (now - shownSince >= minVisibleDuration * 1000L) {
            reported = true;
            callback.onFinish();
        }
    }

    /** Stops the shown clock. */
    public void checkHide() {
        shownSince = 0L;
    }

    /** Stops watching the ad view. */
    public void release() {
        adView.removeOnAttachStateChangeListener(this);
        adView.getViewTreeObserver().removeOnPreDrawListener(this);
        adView.getViewTreeObserver().removeOnWindowFocusChangeListener(this);
    }
}
