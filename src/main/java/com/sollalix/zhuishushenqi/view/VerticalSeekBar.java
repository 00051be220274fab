package com.sollalix.zhuishushenqi.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

/**
 * A seek bar standing upright, its start at the top; isScrolling is true while the user drags it.
 */
public class VerticalSeekBar extends SeekBar
{
  public boolean isScrolling;

  public VerticalSeekBar(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh)
  {
    super.onSizeChanged(h, w, oldh, oldw);
  }

  @Override
  protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
  {
    super.onMeasure(heightMeasureSpec, widthMeasureSpec);
    setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
  }

  @Override
  protected synchronized void onDraw(Canvas canvas)
  {
    canvas.rotate(90);
    canvas.translate(0, -getWidth());
    super.onDraw(canvas);
  }

  @Override
  public boolean onTouchEvent(MotionEvent event)
  {
    if (!isEnabled() || getHeight() == 0) {
      return false;
    }
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
      case MotionEvent.ACTION_MOVE:
        this.isScrolling = true;
        int progress = (int) (getMax() * Math.max(0f, Math.min(1f, event.getY() / getHeight())));
        setProgress(progress);
        onSizeChanged(getWidth(), getHeight(), 0, 0);
        break;
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
        this.isScrolling = false;
        break;
      default:
        break;
    }
    return true;
  }
}
