/*
 * Draws one line of 13 dp text itself and sizes to exactly the text's width and one line's height.
 * setTextNormal and setTextEntered draw the whole string at once. The first setTextEntering after
 * a normal text starts one animator per character, each lifting its character from one text height
 * below the baseline up to the baseline. Later characters take longer: 200 ms plus 100 ms per
 * index. Later setTextEntering calls act like setTextEntered until setTextNormal resets the state.
 */
package com.android.zhuishushenqi.module.community.starcircle.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;

import com.ixlefen.DensityUtil2;
import com.ixlefen.GlobalConfig;

public class RollEnterTextView extends View {
  public Paint paint;
  public int normalColor;
  public int enteredColor;
  public char[] textChars;
  /**
   * Line height from the font metrics plus vertical padding, fixed when the paint is created.
   */
  public float textHeight;
  /**
   * Selects per-character drawing. It stays true after the animators finish, until setTextNormal
   * or setTextEntered is called.
   */
  public boolean animating;
  public float[] charX;
  public float[] charY;
  public long baseDuration = 200;
  /**
   * Added once per character index, so the character at index 2 takes 200 + 2 × 100 = 400 ms.
   */
  public long durationStep = 100;
  public float baseline;
  public Paint.FontMetrics fontMetrics;
  /**
   * Set by the first entering call. It makes later entering calls skip the animation.
   */
  public boolean hasEnteredText;

  public RollEnterTextView(Context context) {
    super(context);
    initPaint();
  }

  public RollEnterTextView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    initPaint();
  }

  public final void initPaint() {
    normalColor = Color.WHITE;
    enteredColor = Color.WHITE;
    paint = new Paint();
    paint.setTextSize(DensityUtil2.dp2px(GlobalConfig.getInstance().getContext(), 13));
    paint.setAntiAlias(true);
    paint.setColor(normalColor);
    fontMetrics = paint.getFontMetrics();
    textHeight = fontMetrics.bottom - fontMetrics.top + getPaddingTop() + getPaddingBottom();
    // The font top is negative, so negating it places the baseline just low enough for the tallest
    // glyph to fit below the top padding.
    baseline = -fontMetrics.top + getPaddingTop();
  }

  @Override
  public void onDraw(Canvas canvas) {
    if (textChars == null || textChars.length == 0) {
      return;
    }
    if (!animating) {
      // The whole array is drawn in one call, starting at x 0.
      canvas.drawText(textChars, 0, textChars.length, 0, baseline, paint);
    } else {
      int count = textChars.length;
      for (int i = 0; i < count; i++) {
        // Each character is drawn at its own x and its current animated y.
        canvas.drawText(String.valueOf(textChars[i]), charX[i], charY[i], paint);
      }
    }
  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // The width is the measured text width, or 0 with no text. Both specs are EXACTLY, so the
    // parent's constraints are ignored.
    int len = textChars != null && textChars.length != 0 ? (int) paint.measureText(textChars, 0, textChars.length) : 0;
    super.onMeasure(MeasureSpec.makeMeasureSpec(len, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec((int) textHeight, MeasureSpec.EXACTLY));
  }

  /**
   * The colour changes even for empty text. Empty text then returns early, keeping the previous
   * characters and skipping invalidate.
   */
  public void setTextNormal(String text) {
    paint.setColor(normalColor);
    if (TextUtils.isEmpty(text)) {
      return;
    }
    textChars = text.toCharArray();
    animating = false;
    hasEnteredText = false;
    invalidate();
    requestLayout();
  }

  public void setTextEntering(String text) {
    paint.setColor(enteredColor);
    if (TextUtils.isEmpty(text)) {
      return;
    }

    if (hasEnteredText) {
      setTextEntered(text);
      return;
    }

    textChars = text.toCharArray();
    int count = textChars.length;
    charX = new float[count];
    charY = new float[count];

    float x = 0;
    float[] widths = new float[count];
    paint.getTextWidths(text, widths);
    // The x positions are running sums of the glyph widths: widths 10, 12 and 9 give x values 0,
    // 10 and 22.
    for (int i = 0; i < count; i++) {
      charX[i] = x;
      x += widths[i];
    }

    animating = true;
    hasEnteredText = true;
    // Each animator writes into this array, even if a later call replaces charY.
    final float[] ys = charY;
    for (int i = 0; i < count; i++) {
      final int index = i;
      // Starts one text height below the baseline, at the bottom edge of the view, and rises
      // linearly to the baseline.
      ValueAnimator animator = ValueAnimator.ofFloat(baseline + textHeight, baseline);
      animator.setInterpolator(new LinearInterpolator());
      animator.setDuration(baseDuration + i * durationStep);
      animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
          ys[index] = (float) animation.getAnimatedValue();
          invalidate();
        }
      });
      animator.start();
    }

    // The new text may change the width, so the view is measured again.
    requestLayout();
  }

  /**
   * Draws the text at once in the entered colour. hasEnteredText stays set, so later entering
   * calls keep skipping the animation.
   */
  public void setTextEntered(String text) {
    paint.setColor(enteredColor);
    if (TextUtils.isEmpty(text)) {
      return;
    }
    textChars = text.toCharArray();
    animating = false;
    hasEnteredText = true;
    invalidate();
    requestLayout();
  }
}
