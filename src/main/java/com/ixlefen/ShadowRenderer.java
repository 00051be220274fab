/*
 * Paints soft shadows from one base color that setColors turns into three alpha levels.
 * drawEdgeShadow fills a rectangle with a vertical linear gradient. drawCornerShadow fills an arc
 * with a radial gradient that runs outward or inward depending on the sign of the sweep. The
 * static color and stop arrays are shared by every instance and rewritten on each draw call, and
 * both draw methods change the RectF passed in.
 */
package com.ixlefen;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.core.graphics.ColorUtils;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class ShadowRenderer
{
  public static final int[] linearColors = new int[3];
  public static final float[] linearStops = { 0.0F, 0.5F, 1.0F };
  public static final int[] radialColors = new int[4];
  public static final float[] radialStops = { 0.0F, 0.0F, 0.5F, 1.0F };
  public int endColor;
  @NonNull
  public final Paint linearPaint;
  public int middleColor;
  public final Path path = new Path();
  public Paint clearPaint = new Paint();
  @NonNull
  public final Paint shadowPaint = new Paint();
  @NonNull
  public final Paint radialPaint;
  public int startColor;
  
  public ShadowRenderer()
  {
    this(-16777216);
  }
  
  public ShadowRenderer(int color)
  {
    setColors(color);
    clearPaint.setColor(0);
    radialPaint = new Paint(4);
    radialPaint.setStyle(Paint.Style.FILL);
    // linearPaint starts as a copy of radialPaint's flags and fill style.
    linearPaint = new Paint(radialPaint);
  }
  
  public void drawCornerShadow(@NonNull Canvas canvas, @Nullable Matrix matrix, @NonNull RectF bounds, int elevation, float startAngle, float sweepAngle)
  {
    boolean drawInside;
    if (sweepAngle < 0.0F) {
      drawInside = true;
    } else {
      drawInside = false;
    }
    Path arcPath = path;
    int[] colors;
    if (drawInside)
    {
      colors = radialColors;
      colors[0] = 0;
      colors[1] = endColor;
      colors[2] = middleColor;
      colors[3] = startColor;
    }
    else
    {
      arcPath.rewind();
      arcPath.moveTo(bounds.centerX(), bounds.centerY());
      arcPath.arcTo(bounds, startAngle, sweepAngle);
      arcPath.close();
      // Grows the bounds outward by elevation on every side so the gradient reaches beyond the
      // original corner arc.
      float inset = -elevation;
      bounds.inset(inset, inset);
      colors = radialColors;
      colors[0] = 0;
      colors[1] = startColor;
      colors[2] = middleColor;
      colors[3] = endColor;
    }
    float radius = bounds.width() / 2.0F;
    // Zero-width bounds return before drawing, although the wedge path has already been rebuilt.
    if (radius <= 0.0F) {
      return;
    }
    // Example: radius 20 and elevation 10 give startRatio 0.5 and stops 0, 0.5, 0.75, 1. The color
    // runs from color 0 at the center to colors[1] at half the radius, then through middleColor to
    // colors[3] at the edge.
    float startRatio = 1.0F - elevation / radius;
    float[] stops = radialStops;
    stops[1] = startRatio;
    stops[2] = ((1.0F - startRatio) / 2.0F + startRatio);
    radialPaint.setShader(new RadialGradient(bounds.centerX(), bounds.centerY(), radius, radialColors, stops, Shader.TileMode.CLAMP));
    canvas.save();
    canvas.concat(matrix);
    if (!drawInside)
    {
      // Clipping out the wedge keeps the shadow outside the corner's own sector.
      canvas.clipPath(arcPath, Region.Op.DIFFERENCE);
      canvas.drawPath(arcPath, clearPaint);
    }
    canvas.drawArc(bounds, startAngle, sweepAngle, true, radialPaint);
    canvas.restore();
  }
  
  public void drawEdgeShadow(@NonNull Canvas canvas, @Nullable Matrix matrix, @NonNull RectF bounds, int elevation)
  {
    // Example: top 100, bottom 110 and elevation 8 become top 92, bottom 110, so the rectangle is
    // extended elevation pixels upward.
    bounds.bottom += (float)elevation;
    bounds.offset(0.0F, -elevation);
    int[] colors = linearColors;
    colors[0] = endColor;
    colors[1] = middleColor;
    colors[2] = startColor;
    float left = bounds.left;
    // The gradient runs from endColor at the top to startColor at the bottom, so it is fully
    // transparent at the top edge.
    linearPaint.setShader(new LinearGradient(left, bounds.top, left, bounds.bottom, colors, linearStops, Shader.TileMode.CLAMP));
    canvas.save();
    canvas.concat(matrix);
    canvas.drawRect(bounds, linearPaint);
    canvas.restore();
  }
  
  @NonNull
  public Paint getShadowPaint()
  {
    return shadowPaint;
  }
  
  public void setColors(int color)
  {
    // Alpha values 68, 20 and 0 give the strongest, middle and transparent levels; shadowPaint
    // takes the strongest one.
    startColor = ColorUtils.setAlphaComponent(color, 68);
    middleColor = ColorUtils.setAlphaComponent(color, 20);
    endColor = ColorUtils.setAlphaComponent(color, 0);
    shadowPaint.setColor(startColor);
  }
}
