package com.ixlefen;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.Scroller;

import com.peltario.txtreader.lib.animation.BaseAnimation;
import com.peltario.txtreader.lib.view.horizontal.BaseReaderView;
import com.peltario.txtreader.lib.view.horizontal.HorizontalReaderView;

/**
 * Automatic reading: a line moves down the page at the set speed, showing the next page above it
 * and the current page below, with the shadow image at the line. When the line reaches the
 * bottom, the page is turned and the line starts again from the top. A tap pauses or resumes;
 * dragging moves the line.
 */
public class AutoScrollAnimation extends BaseAnimation {
    private int topOffset;
    private int minDistance;
    private int speed = 5;
    private Bitmap shadowBitmap;
    private float lineY;
    private boolean running;
    private boolean paused;
    private long lastFrame;
    private float touchStartY;

    public AutoScrollAnimation(BaseReaderView reader) {
        super(reader);
    }

    public void setTopOffset(int topOffset) {
        this.topOffset = topOffset;
    }

    public void setMinDistance(int minDistance) {
        this.minDistance = minDistance;
    }

    /** Speed level: a higher level moves the line faster (level 5 crosses a page in about 25 s). */
    public void setSpeed(int speed) {
        this.speed = Math.max(1, speed);
    }

    public void setShadowBitmap(Bitmap shadowBitmap) {
        this.shadowBitmap = shadowBitmap;
    }

    /** Puts the line back at the top of the page. */
    public void prepareScroll() {
        lineY = topOffset;
        lastFrame = 0;
    }

    public void prepare() {
        prepareScroll();
        paused = false;
    }

    public void start() {
        running = true;
        paused = false;
        lastFrame = SystemClock.uptimeMillis();
        reader.invalidate();
    }

    public void stop() {
        running = false;
        prepareScroll();
        reader.invalidate();
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        if (running && paused) {
            paused = false;
            lastFrame = SystemClock.uptimeMillis();
            reader.invalidate();
        }
    }

    /** Tapping pauses or resumes; a drag of at least the minimum distance moves the line with the finger. */
    public boolean handleTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchStartY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(event.getY() - touchStartY) >= minDistance) {
                    lineY = Math.max(topOffset, Math.min(reader.getViewHeight(), event.getY()));
                    reader.invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (Math.abs(event.getY() - touchStartY) < minDistance) {
                    if (paused) {
                        resume();
                    } else {
                        pause();
                    }
                }
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public void drawStatic(Canvas canvas) {
        drawAnimation(canvas);
    }

    @Override
    public void drawAnimation(Canvas canvas) {
        int width = reader.getViewWidth();
        int height = reader.getViewHeight();
        if (running && !paused) {
            long now = SystemClock.uptimeMillis();
            if (lastFrame > 0) {
                lineY += (now - lastFrame) * height * speed / 125000f;
            }
            lastFrame = now;
        }
        if (lineY >= height) {
            prepareScroll();
            lastFrame = SystemClock.uptimeMillis();
            if (reader instanceof HorizontalReaderView && !((HorizontalReaderView) reader).getPageTurner().turnToNext(1, false)) {
                running = false;
            }
        }
        int line = (int) lineY;
        Rect top = new Rect(0, 0, width, line);
        canvas.drawBitmap(reader.getNextBitmap(), top, top, null);
        Rect bottom = new Rect(0, line, width, height);
        canvas.drawBitmap(reader.getCurrentBitmap(), bottom, bottom, null);
        if (shadowBitmap != null) {
            canvas.drawBitmap(shadowBitmap, null, new Rect(0, line, width, line + shadowBitmap.getHeight()), null);
        }
        if (running && !paused) {
            reader.postInvalidateOnAnimation();
        }
    }

    @Override
    public void startScroll(int startX, int startY) {
        prepareScroll();
    }

    @Override
    public void computeScroll(Scroller scroller) {
    }
}
