package com.peltario.epubreader.view.animation;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.widget.Scroller;

import com.peltario.epubreader.event.BLViewEnums.Direction;
import com.peltario.epubreader.event.BLViewEnums.PageIndex;
import com.peltario.epubreader.event.BitmapManager;

/**
 * A page-turn animation of the book view. A drag (manual scrolling) moves the page with the
 * finger; on release, or on a tap, an animated scroll driven by the view's Scroller takes it to
 * the turned page (forward) or back to the current one (backward). The view feeds the
 * scroller's position through setEndCoordianate and calls doStep and draw on each frame.
 */
public abstract class AnimationProvider {
    public enum Mode {
        NoScrolling(false), ManualScrolling(false), AnimatedScrollingForward(true), AnimatedScrollingBackward(true);

        public final boolean Auto;

        Mode(boolean auto) {
            Auto = auto;
        }
    }

    public final BitmapManager bitmapManager;
    public final Context context;
    public final Paint paint = new Paint();
    public Scroller scroller;
    public Mode mode = Mode.NoScrolling;
    public Direction direction = Direction.rightToLeft;
    public int width;
    public int height;
    public int startX;
    public int startY;
    public int endX;
    public int endY;
    public PageIndex pageToScrollTo = PageIndex.current;

    protected AnimationProvider(BitmapManager bitmapManager, Context context) {
        this.bitmapManager = bitmapManager;
        this.context = context;
    }

    public void setScroller(Scroller scroller) {
        this.scroller = scroller;
    }

    public Mode getMode() {
        return mode;
    }

    public boolean inProgress() {
        return mode != Mode.NoScrolling;
    }

    public void setup(Direction direction, int width, int height) {
        this.direction = direction;
        this.width = width;
        this.height = height;
    }

    public void startManualScrolling(int x, int y) {
        if (!mode.Auto) {
            mode = Mode.ManualScrolling;
            startX = endX = x;
            startY = endY = y;
        }
    }

    public void scrollTo(int x, int y) {
        if (mode == Mode.ManualScrolling) {
            endX = x;
            endY = y;
        }
    }

    public void setEndCoordianate(float x, float y) {
        endX = (int) x;
        endY = (int) y;
    }

    public void setEndCoordianate(int x, int y) {
        endX = x;
        endY = y;
    }

    /** The page a drag from the start point towards x, y turns to. */
    public PageIndex getPageToScrollTo(int x, int y) {
        int delta = direction.IsHorizontal ? x - startX : y - startY;
        if (mode == Mode.NoScrolling || delta == 0) {
            // A tap: the right (or lower) half turns forward.
            boolean forward = direction.IsHorizontal ? x >= width / 2 : y >= height / 2;
            return forward ? PageIndex.next : PageIndex.previous;
        }
        return delta < 0 ? PageIndex.next : PageIndex.previous;
    }

    public PageIndex getPageToScrollTo() {
        return pageToScrollTo;
    }

    /** After a drag (or a tap at x, y): turns when the drag went far enough, else returns. */
    public void startAnimatedScrolling(int x, int y, int speed) {
        if (mode == Mode.ManualScrolling) {
            pageToScrollTo = getPageToScrollTo(x, y);
            int moved = Math.abs(direction.IsHorizontal ? x - startX : y - startY);
            int size = direction.IsHorizontal ? width : height;
            mode = moved > size / 10 ? Mode.AnimatedScrollingForward : Mode.AnimatedScrollingBackward;
        } else {
            startX = endX = x;
            startY = endY = y;
            pageToScrollTo = getPageToScrollTo(x, y);
            mode = Mode.AnimatedScrollingForward;
        }
        startScroller(speed);
    }

    public void startAnimatedScrolling(PageIndex pageIndex, int x, int y, int speed) {
        if (pageIndex == PageIndex.current) {
            return;
        }
        pageToScrollTo = pageIndex;
        startX = endX = x;
        startY = endY = y;
        mode = Mode.AnimatedScrollingForward;
        startScroller(speed);
    }

    private void startScroller(int speed) {
        // speed is the caller's hint; the duration follows the distance left.
        int targetX = endX;
        int targetY = endY;
        if (mode == Mode.AnimatedScrollingForward) {
            int sign = pageToScrollTo == PageIndex.next ? -1 : 1;
            if (direction.IsHorizontal) {
                targetX = startX + sign * width;
            } else {
                targetY = startY + sign * height;
            }
        } else {
            targetX = startX;
            targetY = startY;
        }
        if (scroller == null) {
            endX = targetX;
            endY = targetY;
            return;
        }
        scroller.forceFinished(true);
        int distance = Math.max(Math.abs(targetX - endX), Math.abs(targetY - endY));
        // A whole page takes 400 ms; a shorter way takes its share.
        scroller.startScroll(endX, endY, targetX - endX, targetY - endY, Math.max(1, distance * 400 / Math.max(1, Math.max(width, height))));
    }

    /** Ends an animated scroll once its scroller has finished. */
    public void doStep() {
        if (mode.Auto && (scroller == null || scroller.isFinished())) {
            mode = Mode.NoScrolling;
        }
    }

    /** How far the page has moved from the start point, along the turn direction. */
    public int getShift() {
        return direction.IsHorizontal ? endX - startX : endY - startY;
    }

    public void draw(Canvas canvas) {
        drawInternal(canvas);
    }

    protected abstract void drawInternal(Canvas canvas);
}
