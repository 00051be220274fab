/*
 * Tracks an ad view for a single exposure and for how long a set share of it stays on screen. The
 * tracker is shown once the view is attached, focused and shown. onPreDraw starts the timer, and
 * losing focus, visibility or the window stops it through checkVisibility, which stores the span
 * in visibleDuration.
 */
package com.ixlefen;

import android.os.SystemClock;

import com.alimm.tanx.core.ad.view.TanxAdView;
import com.alimm.tanx.core.orange.bean.OrangeBean;
import com.alimm.tanx.core.orange.bean.OrangeUtBean;

public class FeedAdMonitorView extends BaseFeedAdView {
    public PopupView exposureTracker;
    public boolean exposed;
    public int lastHeight;
    public int lastWidth;
    public float minVisibleRatio;
    public long visibleDuration;
    public long visibleStartTime;
    public boolean timingEnabled;

    public FeedAdMonitorView(TanxAdView tanxAdView, PopupView popupView) {
        super(tanxAdView, popupView, 2);
        this.timingEnabled = true;
        // Default visible share of 0.2, replaced by the remote feedMonitor ratio when the config
        // and its ut section exist.
        this.minVisibleRatio = 0.2f;
        this.exposed = false;
        this.exposureTracker = popupView;
        OrangeBean orangeBean = AdConfigCenter.getInstance().getOrangeBean();
        if (orangeBean == null) {
            return;
        }
        OrangeUtBean orangeUtBean = orangeBean.ut;
        if (orangeUtBean == null || orangeUtBean.feedMonitor == null) {
            return;
        }
        this.minVisibleRatio = orangeUtBean.feedMonitor.getMinRatio();
    }

    private void checkVisibility() {
        if (!AdSdkUtils.isVisibilityMonitorEnabled()) {
            return;
        }
        // Still attached, focused, shown and with a non-empty visible rect means still visible, so
        // the timer keeps running.
        if (attached && windowFocused && shown && visibleRect.width() > 0 && visibleRect.height() > 0) {
            return;
        }
        long j = this.visibleStartTime;
        if (j == 0 || !this.timingEnabled) {
            return;
        }
        // One span is recorded, then timing stays off until focus or visibility comes back, so
        // later calls cannot overwrite it.
        this.timingEnabled = false;
        this.visibleDuration = SystemClock.elapsedRealtime() - j;
        this.visibleStartTime = 0L;
    }

    @Override
    public void onVisibilityChanged(boolean z) {
        super.onVisibilityChanged(z);
        if (z) {
            this.timingEnabled = true;
        } else {
            checkVisibility();
        }
    }

    @Override
    public void checkShow() {
        super.checkShow();
        // exposed keeps the tracker from being shown twice; checkHide and detaching clear it.
        if (!attached || !windowFocused || !shown || exposed) {
            return;
        }
        this.exposureTracker.show();
        this.exposed = true;
    }

    @Override
    public void checkHide() {
        super.checkHide();
        if (!attached || !exposed) {
            return;
        }
        this.exposureTracker.remove();
        this.exposed = false;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.exposureTracker.hide();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        checkVisibility();
        this.exposed = false;
        this.exposureTracker.cancel();
    }

    @Override
    public boolean onPreDraw() {
        boolean onPreDraw = super.onPreDraw();
        // Both visible sides must exceed the ratio, e.g. a 400x200 ad at 0.2 needs over 80 px of
        // width and 40 px of height showing; a timer already running (start time not 0) is left
        // alone.
        if (Math.abs(visibleRect.height()) > adView.getHeight() * minVisibleRatio && Math.abs(visibleRect.width()) > adView.getWidth() * minVisibleRatio && visibleStartTime == 0) {
            visibleStartTime = SystemClock.elapsedRealtime();
        }
        lastWidth = adView.getWidth();
        lastHeight = adView.getHeight();
        return onPreDraw;
    }

    @Override
    public void onWindowFocusChanged(boolean z) {
        super.onWindowFocusChanged(z);
        if (z) {
            timingEnabled = true;
        } else {
            checkVisibility();
        }
    }

    @Override
    public void release() {
        super.release();
    }
}
