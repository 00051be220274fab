package com.sollalix.zhuishushenqi.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A row of five stars showing a mark from 0 to 5 (parts of a star too, unless integer marks are
 * asked for). When touch is enabled, tapping or dragging sets the mark.
 */
public class StarBar extends View
{
  private static final int STAR_COUNT = 5;

  private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final Paint emptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final Path starPath = new Path();
  private float starMark;
  private boolean integerMark;
  private boolean enableTouch;

  public StarBar(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    this.fillPaint.setColor(Color.rgb(0xFF, 0xB4, 0x00));
    this.emptyPaint.setColor(Color.rgb(0xDD, 0xDD, 0xDD));
  }

  public void setIntegerMark(boolean integerMark)
  {
    this.integerMark = integerMark;
  }

  public void setEnableTouch(boolean enableTouch)
  {
    this.enableTouch = enableTouch;
  }

  public void setStarMark(float mark)
  {
    float value = this.integerMark ? (float) Math.ceil(mark) : mark;
    this.starMark = Math.max(0, Math.min(STAR_COUNT, value));
    invalidate();
  }

  public void setStarMark(int mark)
  {
    setStarMark((float) mark);
  }

  public float getStarMark()
  {
    return this.starMark;
  }

  @Override
  public boolean onTouchEvent(MotionEvent event)
  {
    if (!this.enableTouch || getWidth() == 0) {
      return super.onTouchEvent(event);
    }
    float size = Math.min(getHeight(), getWidth() / (float) STAR_COUNT);
    setStarMark(event.getX() / size);
    return true;
  }

  @Override
  protected void onDraw(Canvas canvas)
  {
    float size = Math.min(getHeight(), getWidth() / (float) STAR_COUNT);
    if (size <= 0) {
      return;
    }
    for (int i = 0; i < STAR_COUNT; i++) {
      buildStar(i * size + size / 2, getHeight() / 2f, size / 2);
      canvas.drawPath(this.starPath, this.emptyPaint);
      float filled = Math.min(1, this.starMark - i);
      if (filled > 0) {
        canvas.save();
        canvas.clipRect(i * size, 0, i * size + size * filled, getHeight());
        canvas.drawPath(this.starPath, this.fillPaint);
        canvas.restore();
      }
    }
  }

  private void buildStar(float cx, float cy, float radius)
  {
    this.starPath.reset();
    for (int point = 0; point < 10; point++) {
      double angle = Math.PI / 5 * point - Math.PI / 2;
      float r = point % 2 == 0 ? radius : radius * 0.4f;
      float x = cx + (float) (r * Math.cos(angle));
      float y = cy + (float) (r * Math.sin(angle));
      if (point == 0) {
        this.starPath.moveTo(x, y);
      } else {
        this.starPath.lineTo(x, y);
      }
    }
    this.starPath.close();
  }
}
