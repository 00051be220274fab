package com.sollalix.zhuishushenqi.ui.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.ixlefen.FrameExtrapolator;
import com.ixlefen.IndicatorView;
import com.ixlefen.LayoutItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A line at the bottom of the tab strip that slides under the selected title as the pager
 * scrolls. Mode 0 spans the whole title, 1 its content, 2 a fixed width at its centre.
 */
public class LinePagerIndicator extends View implements IndicatorView
{
  private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final RectF lineRect = new RectF();
  private final List<LayoutItem> items = new ArrayList<>();
  private List<Integer> colors;
  private Interpolator startInterpolator = new LinearInterpolator();
  private Interpolator endInterpolator = new LinearInterpolator();
  private int mode;
  private float lineHeight;
  private float lineWidth;
  private float roundRadius;

  public LinePagerIndicator(Context context)
  {
    super(context);
    this.lineHeight = 3 * context.getResources().getDisplayMetrics().density;
    this.lineWidth = 10 * context.getResources().getDisplayMetrics().density;
  }

  public void setMode(int mode)
  {
    this.mode = mode;
  }

  public void setLineHeight(float lineHeight)
  {
    this.lineHeight = lineHeight;
  }

  public void setLineWidth(float lineWidth)
  {
    this.lineWidth = lineWidth;
  }

  public void setRoundRadius(float roundRadius)
  {
    this.roundRadius = roundRadius;
  }

  public void setStartInterpolator(Interpolator interpolator)
  {
    this.startInterpolator = interpolator != null ? interpolator : new LinearInterpolator();
  }

  public void setColors(Integer... colors)
  {
    this.colors = Arrays.asList(colors);
    if (!this.colors.isEmpty()) {
      this.paint.setColor(this.colors.get(0));
    }
  }

  @Override
  public void onPagesLoaded(List<LayoutItem> layoutItems)
  {
    this.items.clear();
    this.items.addAll(layoutItems);
    if (!this.items.isEmpty() && this.lineRect.isEmpty()) {
      onPageScrolled(0, 0, 0);
    }
  }

  private float left(LayoutItem item)
  {
    switch (this.mode) {
      case 1:
        return item.thirdPosition;
      case 2:
        return (item.firstPosition + item.secondPosition) / 2f - this.lineWidth / 2;
      default:
        return item.firstPosition;
    }
  }

  private float right(LayoutItem item)
  {
    switch (this.mode) {
      case 1:
        return item.fourthPosition;
      case 2:
        return (item.firstPosition + item.secondPosition) / 2f + this.lineWidth / 2;
      default:
        return item.secondPosition;
    }
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
  {
    if (this.items.isEmpty()) {
      return;
    }
    if (this.colors != null && !this.colors.isEmpty()) {
      this.paint.setColor(this.colors.get(Math.abs(position) % this.colors.size()));
    }
    LayoutItem current = FrameExtrapolator.getExtrapolatedFrame(this.items, position);
    LayoutItem next = FrameExtrapolator.getExtrapolatedFrame(this.items, position + 1);
    float l = left(current) + (left(next) - left(current)) * this.startInterpolator.getInterpolation(positionOffset);
    float r = right(current) + (right(next) - right(current)) * this.endInterpolator.getInterpolation(positionOffset);
    this.lineRect.set(l, getHeight() - this.lineHeight, r, getHeight());
    invalidate();
  }

  @Override
  public void onPageSelected(int position)
  {
  }

  @Override
  public void onPageScrollStateChanged(int state)
  {
  }

  @Override
  protected void onDraw(Canvas canvas)
  {
    canvas.drawRoundRect(this.lineRect, this.roundRadius, this.roundRadius, this.paint);
  }
}
