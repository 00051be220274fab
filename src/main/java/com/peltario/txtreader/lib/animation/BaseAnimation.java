/*
 * Abstract base for page-turn animations bound to one BaseReaderView. It holds the gesture state
 * that subclasses share as public fields with setters: the down point, the current touch point,
 * the turn direction and the animating and finished flags. Drawing and scrolling are left to
 * subclasses through drawStatic, drawAnimation, startScroll and computeScroll, which is handed a
 * Scroller.
 */
package com.peltario.txtreader.lib.animation;

import android.graphics.Canvas;
import android.graphics.PointF;
import android.widget.Scroller;

import com.peltario.txtreader.lib.view.horizontal.BaseReaderView;

public abstract class BaseAnimation {

    public boolean animating = false;

    public float downX;
    public float downY;
    /**
     * Allocated once and updated in place by setTouchPoint, so any holder of this PointF sees
     * later moves.
     */
    public PointF touchPoint = new PointF();
    /**
     * Starts at none until a gesture sets a direction.
     */
    public Direction direction = Direction.none;
    public boolean finished = false;

    public BaseReaderView reader;

    public BaseAnimation(BaseReaderView reader) {
        this.reader = reader;
    }

    public boolean isFinished() {
        return finished;
    }

    public Direction getDirection() {
        return direction;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public void setDirection(Direction direction) {
        this.direction = direction;
    }

    public void setAnimating(boolean animating) {
        this.animating = animating;
    }

    public void setDown(float downX, float downY) {
        this.downX = downX;
        this.downY = downY;
    }

    public void setTouchPoint(float x, float y) {
        this.touchPoint.x = x;
        this.touchPoint.y = y;
    }

    public abstract void drawStatic(Canvas canvas);

    public abstract void drawAnimation(Canvas canvas);

    public abstract void startScroll(int startX, int startY);

    public abstract void computeScroll(Scroller scroller);

    /**
     * none, next and pre are flagged horizontal; up and down are not.
     */
    public enum Direction {
        none(true),
        next(true),
        pre(true),
        up(false),
        down(false);

        public final boolean IsHorizontal;

        Direction(boolean isHorizontal) {
            this.IsHorizontal = isHorizontal;
        }
    }
}
