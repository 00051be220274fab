package com.sollalix.zhuishushenqi.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image with rounded corners.
 */
public class RoundRectImageView extends ImageView
{
  private final Path clip = new Path();
  private final float radius;

  public RoundRectImageView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    this.radius = 8 * context.getResources().getDisplayMetrics().density;
  }

  @Override
  protected void onDraw(Canvas canvas)
  {
    this.clip.reset();
    this.clip.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), this.radius, this.radius, Path.Direction.CW);
    canvas.clipPath(this.clip);
    super.onDraw(canvas);
  }
}
