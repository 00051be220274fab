/*
 * A text view that, whichever constructor runs, creates an anti-aliased Paint and sets a
 * rounded-corner background drawable; all other text and styling come from AppCompatTextView and
 * its attributes.
 */
package com.android.zhuishushenqi.module.buy.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.zhuishushenqi.R;

public class ReaderBuyVipDiscountView extends AppCompatTextView {

  /* 画笔 */
  public Paint paint;

  public ReaderBuyVipDiscountView(@NonNull Context context) {
    super(context);
    initPaint(context);
  }

  public ReaderBuyVipDiscountView(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    initPaint(context);
  }

  public ReaderBuyVipDiscountView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initPaint(context);
  }

  // 初始化画笔以及背景
  public final void initPaint(Context context) {
    paint = new Paint();
    paint.setAntiAlias(true);
    // Because it is set after the super constructor, this background replaces any background given
    // in XML.
    setBackgroundResource(R.drawable.bg_orange_round_corners);
  }

  public void setData(String text) {

  }
}
