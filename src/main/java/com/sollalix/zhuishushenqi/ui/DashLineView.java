/*
 * Draws one light grey, dashed horizontal line across the full width of the view, centred
 * vertically. Every constructor calls init, which builds the paint and the path once. onDraw
 * resets and reuses that same path on each frame instead of allocating a new one.
 */
package com.sollalix.zhuishushenqi.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.ixlefen.DensityUtil2;

public class DashLineView extends View
{
  public Paint linePaint;
  public Path linePath;

  public DashLineView(Context paramContext)
  {
    super(paramContext);
    init(paramContext);
  }

  public DashLineView(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
    init(paramContext);
  }

  public DashLineView(Context paramContext, AttributeSet paramAttributeSet, int paramInt)
  {
    super(paramContext, paramAttributeSet, paramInt);
    init(paramContext);
  }

  public final void init(Context paramContext)
  {
    // Flag 1 is Paint.ANTI_ALIAS_FLAG.
    this.linePaint = new Paint(1);
    this.linePaint.setColor(Color.parseColor("#E0E0E0"));
    this.linePaint.setStyle(Paint.Style.STROKE);
    this.linePaint.setStrokeWidth(DensityUtil2.dp2px(1.0F));
    float[] arrayOfFloat = new float[2];
    arrayOfFloat[0] = 5.0F;
    arrayOfFloat[1] = 5.0F;
    // Alternating 5-pixel dashes and 5-pixel gaps with no phase offset; these lengths are raw
    // pixels, while the stroke width is 1 dp.
    this.linePaint.setPathEffect(new DashPathEffect(arrayOfFloat, 0.0F));
    this.linePath = new Path();
  }

  @Override
  public void onDraw(Canvas paramCanvas)
  {
    // Integer half height, so a view 5 pixels tall draws at y = 2.
    int i = getHeight() / 2;
    // Reset clears the previous frame's segment so lines do not accumulate across redraws or size
    // changes.
    this.linePath.reset();
    this.linePath.moveTo(0.0F, i);
    this.linePath.lineTo(getWidth(), i);
    paramCanvas.drawPath(this.linePath, this.linePaint);
  }
}
