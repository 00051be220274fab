package com.sollalix.zhuishushenqi.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Written for the build: an image button whose art isn't here. It shows its content description as its word,
 * centred on the placeholder background.
 */
public class WordImageView extends ImageView
{
  private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

  public WordImageView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    this.paint.setColor(Color.WHITE);
    this.paint.setTextAlign(Paint.Align.CENTER);
    this.paint.setTextSize(15 * context.getResources().getDisplayMetrics().scaledDensity);
  }

  @Override
  protected void onDraw(Canvas canvas)
  {
    super.onDraw(canvas);
    CharSequence word = getContentDescription();
    if (!TextUtils.isEmpty(word)) {
      canvas.drawText(word.toString(), getWidth() / 2f, (getHeight() - this.paint.ascent() - this.paint.descent()) / 2, this.paint);
    }
  }
}
