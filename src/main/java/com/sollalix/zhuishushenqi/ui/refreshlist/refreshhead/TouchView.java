package com.sollalix.zhuishushenqi.ui.refreshlist.refreshhead;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The ball of the pull-to-refresh header: it grows with the distance pulled.
 */
public class TouchView extends View
{
  private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private float radius;

  public TouchView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    this.paint.setColor(Color.rgb(0xEE, 0x4B, 0x4B));
  }

  public void setRadius(float radius)
  {
    this.radius = Math.max(0, Math.min(radius, Math.min(getWidth(), getHeight()) / 2f));
    invalidate();
  }

  @Override
  protected void onDraw(Canvas canvas)
  {
    if (this.radius > 0) {
      canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, this.radius, this.paint);
    }
  }
}
