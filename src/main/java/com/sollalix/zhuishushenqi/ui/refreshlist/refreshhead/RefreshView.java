package com.sollalix.zhuishushenqi.ui.refreshlist.refreshhead;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * The spinner of the pull-to-refresh header: an arc that turns while refreshing.
 */
public class RefreshView extends View
{
  private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final RectF bounds = new RectF();
  private ValueAnimator animator;
  private float angle;

  public RefreshView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    this.paint.setColor(Color.rgb(0xEE, 0x4B, 0x4B));
    this.paint.setStyle(Paint.Style.STROKE);
    this.paint.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density);
  }

  public void startAnimation()
  {
    stopAnimation();
    this.animator = ValueAnimator.ofFloat(0, 360);
    this.animator.setDuration(800);
    this.animator.setRepeatCount(ValueAnimator.INFINITE);
    this.animator.setInterpolator(new LinearInterpolator());
    this.animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
    {
      @Override
      public void onAnimationUpdate(ValueAnimator animation)
      {
        RefreshView.this.angle = (Float) animation.getAnimatedValue();
        invalidate();
      }
    });
    this.animator.start();
  }

  public void stopAnimation()
  {
    if (this.animator != null) {
      this.animator.cancel();
      this.animator = null;
    }
  }

  @Override
  protected void onDetachedFromWindow()
  {
    stopAnimation();
    super.onDetachedFromWindow();
  }

  @Override
  protected void onDraw(Canvas canvas)
  {
    float inset = this.paint.getStrokeWidth();
    float size = Math.min(getWidth(), getHeight()) - 2 * inset;
    float left = (getWidth() - size) / 2f;
    float top = (getHeight() - size) / 2f;
    this.bounds.set(left, top, left + size, top + size);
    canvas.drawArc(this.bounds, this.angle, 270, false, this.paint);
  }
}
