package com.sollalix.zhuishushenqi.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A thin bar filled from the left to the progress given, from 0 to 100.
 */
public class ProgressView extends View
{
  private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private float progress;

  public ProgressView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    this.paint.setColor(Color.rgb(0xEE, 0x4B, 0x4B));
  }

  public void setProgress(float progress)
  {
    this.progress = Math.max(0, Math.min(100, progress));
    invalidate();
  }

  public float getProgress()
  {
    return this.progress;
  }

  @Override
  protected void onDraw(Canvas canvas)
  {
    canvas.drawRect(0, 0, getWidth() * this.progress / 100f, getHeight(), this.paint);
  }
}
