/*
 * Slide page-turn animation over a reader view. drawStatic draws the current and next page
 * bitmaps, cropped by four reused Rects, while the finger moves. computeScroll starts a Scroller
 * for the remaining distance, and drawAnimation draws the resulting bitmap. An ad view layout is
 * shown and scrolled along with the pages when the previous or current page is a view page, and
 * hidden otherwise. initRects resets all Rects to the full view size at construction and on
 * startScroll.
 */
package com.ixlefen;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.Log;
import android.widget.Scroller;

import com.peltario.txtreader.lib.animation.BaseAnimation;
import com.peltario.txtreader.lib.view.horizontal.BaseReaderView;

public class SlideAnimation extends BaseAnimation {
    /**
     * Static, so other classes can read the page region drawn in the last static frame.
     */
    public static Rect sDrawRect;
    public Rect leftRect;
    public Rect rightRect;
    public Rect srcRect;
    public Rect dstRect;

    public SlideAnimation(BaseReaderView baseReaderView) {
        super(baseReaderView);
        initRects(baseReaderView.getViewWidth(), baseReaderView.getViewHeight());
    }

    @Override // com.peltario.txtreader.lib.animation.BaseAnimation
    public void drawStatic(Canvas canvas) {
        if (getDirection().equals(BaseAnimation.Direction.next)) {
            // Visible width of the current page is the view width minus the leftward drag, clamped
            // to the width. With width 1000, downX 800 and touch 500 it is 700: the current page's
            // right 700px go to x 0..700, and the next page's left 300px go to 700..1000.
            int viewWidth = (int) ((this.reader.getViewWidth() - this.downX) + touchPoint.x);
            int viewWidth2 = viewWidth > this.reader.getViewWidth() ? this.reader.getViewWidth() : viewWidth;
            int viewWidth3 = this.reader.getViewWidth() - viewWidth2;
            Rect rect = this.leftRect;
            rect.left = viewWidth3;
            this.rightRect.right = viewWidth2;
            this.srcRect.right = this.reader.getViewWidth() - viewWidth2;
            this.dstRect.left = viewWidth2;
            canvas.drawBitmap(this.reader.getNextBitmap(), this.srcRect, this.dstRect, (Paint) null);
            Bitmap currentBitmap = this.reader.getCurrentBitmap();
            Rect rect2 = this.leftRect;
            canvas.drawBitmap(currentBitmap, rect2, this.rightRect, (Paint) null);
            sDrawRect = this.rightRect;
            if (this.reader.getPrePageInfo() != null && this.reader.getPrePageInfo().isViewPage) {
                // Visibility 0 is View.VISIBLE and 8 is View.GONE; the ad layout is scrolled so it
                // moves with the page that holds it.
                this.reader.getAdViewLayout().setVisibility(0);
                this.reader.getAdViewLayout().scrollTo(rect2.left, 0);
                return;
            } else if (this.reader.getCurPageInfo() != null && this.reader.getCurPageInfo().isViewPage) {
                this.reader.getAdViewLayout().setVisibility(0);
                this.reader.getAdViewLayout().scrollTo(-viewWidth2, 0);
                return;
            } else {
                this.reader.getAdViewLayout().setVisibility(8);
                return;
            }
        }
        // Motion left of the touch-down point rebases downX, so the offset never goes negative.
        float f = touchPoint.x - this.downX;
        int i2 = (int) f;
        if (i2 < 0) {
            this.downX = touchPoint.x;
            i2 = 0;
        }
        // With width 1000 and offset 400, the current page's left 600px move to 400..1000 and the
        // next bitmap's right 400px fill 0..400.
        this.leftRect.left = this.reader.getViewWidth() - i2;
        this.rightRect.right = i2;
        this.srcRect.right = this.reader.getViewWidth() - i2;
        this.dstRect.left = i2;
        canvas.drawBitmap(this.reader.getCurrentBitmap(), this.srcRect, this.dstRect, (Paint) null);
        canvas.drawBitmap(this.reader.getNextBitmap(), this.leftRect, this.rightRect, (Paint) null);
        sDrawRect = this.dstRect;
        this.reader.getAdViewLayout().scrollTo(-i2, 0);
        if (this.reader.getPrePageInfo() != null && this.reader.getPrePageInfo().isViewPage) {
            this.reader.getAdViewLayout().setVisibility(0);
            this.reader.getAdViewLayout().scrollTo(-i2, 0);
        } else if (this.reader.getCurPageInfo() != null && this.reader.getCurPageInfo().isViewPage) {
            this.reader.getAdViewLayout().setVisibility(0);
            this.reader.getAdViewLayout().scrollTo(this.reader.getViewWidth() - i2, 0);
        } else {
            this.reader.getAdViewLayout().setVisibility(8);
        }
    }

    @Override // com.peltario.txtreader.lib.animation.BaseAnimation
    public void drawAnimation(Canvas canvas) {
        if (isFinished()) {
            canvas.drawBitmap(this.reader.getCurrentBitmap(), 0.0f, 0.0f, (Paint) null);
            return;
        }
        canvas.drawBitmap(this.reader.getNextBitmap(), 0.0f, 0.0f, (Paint) null);
        ReaderViewUtils.updateVisibility(this.reader);
    }

    @Override // com.peltario.txtreader.lib.animation.BaseAnimation
    public void computeScroll(Scroller scroller) {
        float viewWidth;
        float f;
        int i;
        if (getDirection().equals(BaseAnimation.Direction.next)) {
            if (isFinished()) {
                int viewWidth2 = (int) ((this.reader.getViewWidth() - this.downX) + touchPoint.x);
                if (viewWidth2 > this.reader.getViewWidth()) {
                    viewWidth2 = this.reader.getViewWidth();
                }
                i = this.reader.getViewWidth() - viewWidth2;
            } else {
                f = -(touchPoint.x + (this.reader.getViewWidth() - this.downX));
                i = (int) f;
            }
        } else {
            if (!isFinished()) {
                viewWidth = this.reader.getViewWidth();
                PointF pointF = touchPoint;
                f = viewWidth - (pointF.x - this.downX);
            } else {
                f = -Math.abs(touchPoint.x - this.downX);
            }
            i = (int) f;
        }
        // Duration scales with distance at 300ms per full view width, so dx -700 at width 1000
        // gives 210ms. An animation already running gets zero duration.
        int abs = (Math.abs(i) * 300) / this.reader.getViewWidth();
        int i2 = this.animating ? 0 : abs;
        Log.d("ReaderLog", "SlideAnimation startAnimation duration=" + i2 + ", dx=" + i + ", mTouch.x=" + touchPoint.x);
        scroller.startScroll((int) touchPoint.x, 0, i, 0, i2);
    }

    @Override // com.peltario.txtreader.lib.animation.BaseAnimation
    public void startScroll(int i, int i2) {
        // Resizes the Rects to the new i by i2 before scrolling.
        initRects(i, i2);
    }

    public final void initRects(int i, int i2) {
        this.leftRect = new Rect(0, 0, i, i2);
        this.rightRect = new Rect(0, 0, i, i2);
        this.srcRect = new Rect(0, 0, i, i2);
        this.dstRect = new Rect(0, 0, i, i2);
        sDrawRect = new Rect(0, 0, i, i2);
    }
}
