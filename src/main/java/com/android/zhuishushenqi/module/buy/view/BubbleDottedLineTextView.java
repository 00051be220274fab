/*
 * Draws one line of text centred in a filled rounded rectangle with a triangular pointer on its
 * left, and sizes the view to fit the text. Each constructor sets up the paint and all pixel sizes
 * once, at an 11dp text size. onMeasure combines those sizes with the width of the current text
 * into measuredWidth and measuredHeight, which drawBubble then uses as its drawing bounds, so a
 * draw relies on an earlier measure. setText asks for a new layout, and onDraw skips null or blank
 * text.
 */
package com.android.zhuishushenqi.module.buy.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.ixlefen.DensityUtil2;

public class BubbleDottedLineTextView extends View {

  public Paint paint;
  public int textSize;
  public float fontTop;
  public float fontBottom;
  public float fontAscent;
  public float fontDescent;
  public float textHeight;
  public float cornerRadius;
  public int strokeWidth;
  public int smallPadding;
  public int arrowWidth;
  public int arrowHeight;
  public int horizontalPadding;
  public int verticalPadding;
  /**
   * Written by onMeasure and read by drawBubble; both stay 0 until the first measure.
   */
  public int measuredWidth;
  public int measuredHeight;
  public String text;
  public int textColor = 0xFF5A4521;
  public int borderColor = 0xFF5A4521;
  public int fillColor = 0xFFFEDB8B;
  public int baselineY;

  public BubbleDottedLineTextView(Context context) {
    super(context);
    paint = new Paint();
    paint.setAntiAlias(true);
    paint.setTextAlign(Paint.Align.CENTER);
    textSize = DensityUtil2.dp2px(getContext(), 11);
    paint.setTextSize(textSize);
    Paint.FontMetrics fm = paint.getFontMetrics();
    fontTop = fm.top;
    fontBottom = fm.bottom;
    fontAscent = fm.ascent;
    fontDescent = fm.descent;
    textHeight = fontBottom - fontTop;
    cornerRadius = textHeight*0.45f;
    strokeWidth = DensityUtil2.dp2px(getContext(), 1);
    smallPadding = DensityUtil2.dp2px(getContext(), 2);
    arrowWidth = (int) (textHeight*0.8f);
    // The base of an equilateral triangle of height h is 2h/√3, so the pointer's base is set from
    // arrowWidth; for arrowWidth 30 this is 34.64, truncated to 34 below.
    double hypotenuse = arrowWidth*2/Math.sqrt(3);
    arrowHeight = (int) hypotenuse;
    horizontalPadding = DensityUtil2.dp2px(getContext(), 5);
    verticalPadding = DensityUtil2.dp2px(getContext(), 5);
  }

  /**
   * Repeats the initialisation of the one-argument constructor; the attributes go only to View,
   * and no custom attributes are read.
   */
  public BubbleDottedLineTextView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    paint = new Paint();
    paint.setAntiAlias(true);
    paint.setTextAlign(Paint.Align.CENTER);
    textSize = DensityUtil2.dp2px(getContext(), 11);
    paint.setTextSize(textSize);
    Paint.FontMetrics fm = paint.getFontMetrics();
    fontTop = fm.top;
    fontBottom = fm.bottom;
    fontAscent = fm.ascent;
    fontDescent = fm.descent;
    textHeight = fontBottom - fontTop;
    cornerRadius = textHeight*0.45f;
    strokeWidth = DensityUtil2.dp2px(getContext(), 1);
    smallPadding = DensityUtil2.dp2px(getContext(), 2);
    arrowWidth = (int) (textHeight*0.8f);
    double hypotenuse = arrowWidth*2/Math.sqrt(3);
    arrowHeight = (int) hypotenuse;
    horizontalPadding = DensityUtil2.dp2px(getContext(), 5);
    verticalPadding = DensityUtil2.dp2px(getContext(), 5);
  }

  public BubbleDottedLineTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    paint = new Paint();
    paint.setAntiAlias(true);
    paint.setTextAlign(Paint.Align.CENTER);
    textSize = DensityUtil2.dp2px(getContext(), 11);
    paint.setTextSize(textSize);
    Paint.FontMetrics fm = paint.getFontMetrics();
    fontTop = fm.top;
    fontBottom = fm.bottom;
    fontAscent = fm.ascent;
    fontDescent = fm.descent;
    textHeight = fontBottom - fontTop;
    cornerRadius = textHeight*0.45f;
    strokeWidth = DensityUtil2.dp2px(getContext(), 1);
    smallPadding = DensityUtil2.dp2px(getContext(), 2);
    arrowWidth = (int) (textHeight*0.8f);
    double hypotenuse = arrowWidth*2/Math.sqrt(3);
    arrowHeight = (int) hypotenuse;
    horizontalPadding = DensityUtil2.dp2px(getContext(), 5);
    verticalPadding = DensityUtil2.dp2px(getContext(), 5);
  }

  /**
   * Fills the pointer and the rectangle with one paint and colour so they read as a single shape,
   * then draws the text over them in textColor.
   */
  public final void drawBubble(Canvas canvas) {

    // 画箭头

    paint.setColor(fillColor);
    paint.setStyle(Paint.Style.FILL);

    Path path = new Path();
    // The pointer's base sits at x = strokeWidth + arrowWidth and is centred vertically; with
    // measuredHeight 60 and arrowHeight 34 it runs from y 13 to y 47, with the tip at y 30.
    path.moveTo(strokeWidth + arrowWidth, (measuredHeight - arrowHeight)/2f);
    path.lineTo(strokeWidth, measuredHeight/2f);
    path.lineTo(strokeWidth + arrowWidth, (measuredHeight + arrowHeight)/2f);
    path.close();
    canvas.drawPath(path, paint);

    // 画圆角矩形

    RectF rectf = new RectF(strokeWidth + arrowWidth, 1f*strokeWidth, measuredWidth - strokeWidth,
        measuredHeight - strokeWidth);
    // The rectangle starts at the pointer's base and is inset by strokeWidth on its other sides,
    // so the two shapes join.
    canvas.drawRoundRect(rectf, cornerRadius, cornerRadius, paint);

    // 绘制文字

    paint.setColor(textColor);
    // Centres the glyphs vertically: ascent is negative, so for centerY 30, ascent -28 and descent
    // 7 the baseline is 30 + 14 - 3.5 = 40.5, stored as 40.
    baselineY = (int) (rectf.centerY() - fontAscent/2 - fontDescent/2);
    // X is the rectangle's centre because the paint aligns text to the centre; the baseline is
    // moved down by a further half of verticalPadding.
    canvas.drawText(text, rectf.centerX(), baselineY + verticalPadding/2f, paint);
  }

  @Override
  public void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    if (text != null && text.trim().length() != 0) {
      drawBubble(canvas);
    }
  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // The size set below replaces whatever the parent's measure specs allowed, so the view is
    // always exactly as large as its content.
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    // Width is both strokes, the pointer, the padding on both sides and the text width, e.g. 3 + 3
    // + 30 + 2×14 + 100 = 164; blank text measures as 0.
    measuredWidth = (int) (
        2*strokeWidth + arrowWidth + 2*horizontalPadding + paint
            .measureText((text == null || text.trim().length() == 0) ? "" : text));
    measuredHeight = (int) (2*strokeWidth + 2*verticalPadding + textHeight);
    setMeasuredDimension(measuredWidth, measuredHeight);
  }

  public void setText(String text) {
    this.text = text;
    // Null or empty text is stored but triggers no layout or redraw, so the previous size and
    // drawing remain until something else refreshes the view.
    if (text != null && text.length() != 0) {
      requestLayout();
    }
  }
}
