/*
 * Image view that can outline itself with a stroked rectangle and that carries a bitmap and a file
 * path for its owner. The border paint is built once in the constructor and updated by the color
 * and width setters, and onDraw draws the outline over the image only while showBorder is set.
 */
package com.android.zhuishushenqi.module.rich.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class DataImageView extends AppCompatImageView {

  /**
   * Only stored here; this class never draws it, and the image shown is whatever the base
   * ImageView holds.
   */
  public Bitmap bitmap;
  public String absolutePath;
  public boolean showBorder = false;
  public Paint borderPaint;
  public int borderColor = Color.GRAY;
  public int borderWidth = 5;

  public DataImageView(Context context) {
    this(context, null);
  }

  public DataImageView(Context context,
      AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public DataImageView(Context context, AttributeSet attrs,
      int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initPaint();
  }

  public void setBitmap(Bitmap bitmap) {
    this.bitmap = bitmap;
  }

  public String getAbsolutePath() {
    return absolutePath;
  }

  public void setAbsolutePath(String absolutePath) {
    this.absolutePath = absolutePath;
  }

  public void setShowBorder(boolean showBorder) {
    this.showBorder = showBorder;
  }

  public final void initPaint() {
    borderPaint = new Paint();
    borderPaint.setColor(borderColor);
    borderPaint.setStrokeWidth(borderWidth);
    borderPaint.setStyle(Paint.Style.STROKE);
  }

  @Override
  public void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    if (showBorder) {
      // The rectangle follows the canvas clip bounds, and since a stroke is centred on its path,
      // about half of the border width falls outside and is cut off.
      Rect bounds = canvas.getClipBounds();
      canvas.drawRect(bounds, borderPaint);
    }
  }

  /**
   * Neither this nor setBorderWidth or setShowBorder calls invalidate, so a change shows at the
   * next redraw.
   */
  public void setBorderColor(int borderColor) {
    this.borderColor = borderColor;
    borderPaint.setColor(borderColor);
  }

  public void setBorderWidth(int borderWidth) {
    this.borderWidth = borderWidth;
    borderPaint.setStrokeWidth(borderWidth);
  }
}
