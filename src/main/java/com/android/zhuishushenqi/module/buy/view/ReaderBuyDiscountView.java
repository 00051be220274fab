/*
 * Builds a pill-shaped price tag from three strings. setData checks that tag, price and discount
 * are all non-empty, then appends four children in order: a tag label, a RectView triangle, a
 * price label and a discount label. The triangle fills the lower-right half of its 4×16dp box in
 * the same colour as the price background, which gives the price block a slanted left edge.
 * initView sets the container's horizontal orientation, background and 16dp-high layout params,
 * and toPx converts dp using the system display density.
 */
package com.android.zhuishushenqi.module.buy.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixlefen.BuyBalanceHelper;
import com.ixlefen.DensityUtil2;
import com.zhuishushenqi.R;

public class ReaderBuyDiscountView extends LinearLayout {

  /* 画笔 */
  public Paint paint;
  public String tagText;
  public String priceText;
  public String discountText;

  public ReaderBuyDiscountView(@NonNull Context context) {
    super(context);
    initView(context);
  }

  public ReaderBuyDiscountView(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    initView(context);
  }

  public ReaderBuyDiscountView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView(context);
  }

  // 初始化控件
  public final void initView(Context context) {
    paint = new Paint();
    paint.setAntiAlias(true);
    setOrientation(HORIZONTAL);
    setBackgroundResource(R.drawable.bg_orange_round_corners);
    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtil2.dip2px(getContext(), 16));
    layoutParams.gravity = Gravity.CENTER_VERTICAL;
    layoutParams.leftMargin = toPx(3);
    setLayoutParams(layoutParams);
  }

  /**
   * 将dip/dp转换为px
   */
  public static int toPx(float value) {
    float scale = Resources.getSystem().getDisplayMetrics().density;
    // Adding 0.5 before the cast rounds positive values: 3dp at density 2.75 is 8.25 + 0.5, giving
    // 8. The cast truncates toward zero, so toPx(-2) at density 3 gives -5.5 and then -5.
    return (int) (value*scale + 0.5f);
  }

  /**
   * Draws a filled right triangle with corners at bottom-left, top-right and bottom-right, so its
   * hypotenuse rises from left to right.
   */
  public static class RectView extends View {

    // 视图宽度
    public int viewWidth;
    // 视图的高度
    public int viewHeight;

    /* 画笔 */
    public Paint paint;

    public RectView(Context context) {
      super(context);
      initPaint(context);
    }

    // 初始化控件
    public final void initPaint(Context context) {
      paint = new Paint();
      paint.setAntiAlias(true);
    }

    @Override
    public void onDraw(Canvas canvas) {
      super.onDraw(canvas);
      drawTriangle(canvas);
    }

    public final void drawTriangle(Canvas canvas) {
      paint.setColor(0xFFF1D25E);
      paint.setStrokeWidth(toPx(1.5f));
      paint.setStyle(Paint.Style.FILL);

      Path path = new Path();
      path.moveTo(0, viewHeight);
      path.lineTo(viewWidth, 0);
      path.lineTo(viewWidth, viewHeight);
      path.close();
      canvas.drawPath(path, paint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
      // Caches the measured size for drawTriangle; in setData this size comes from the 4×16dp
      // layout params.
      viewWidth = getMeasuredWidth();
      viewHeight = getMeasuredHeight();
      setMeasuredDimension(viewWidth, viewHeight);
    }
  }

  public final boolean hasAllTexts() {
    return tagText != null && tagText.length() > 0 && discountText != null && discountText.length() > 0
        && priceText != null && priceText.length() > 0;
  }

  public void setData(String tag, String price, String discount) {
    // The fields are stored before the check so hasAllTexts sees the new values; an incomplete set
    // returns early and leaves the existing children untouched.
    this.tagText = tag;
    this.discountText = discount;
    this.priceText = price;
    if (!hasAllTexts()) {
      return;
    }
    TextView tagTextView = new TextView(getContext());
    tagTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil2.dip2px(getContext(), 9));
    tagTextView.setTextColor(0xFF312806);
    tagTextView.setText(this.tagText);
    tagTextView.setGravity(Gravity.CENTER_VERTICAL);
    tagTextView.setPadding(toPx(3), 0, 0, 0);
    // One params object is shared by all three labels: wrapped width, 16dp height, centred.
    LinearLayout.LayoutParams layoutParams = new LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtil2.dip2px(getContext(), 16));
    layoutParams.gravity = Gravity.CENTER;
    tagTextView.setLayoutParams(layoutParams);

    TextView priceTextView = new TextView(getContext());
    priceTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil2.dip2px(getContext(), 9));
    priceTextView.setTextColor(0xFF312806);
    priceTextView.setText(BuyBalanceHelper.convertText(getContext(), priceText));
    priceTextView.setBackgroundColor(0xFFF1D25E);
    priceTextView.setGravity(Gravity.CENTER_VERTICAL);
    priceTextView.setLayoutParams(layoutParams);
    // Replaces the 9dp size set above, so the price is drawn at 10dp.
    priceTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil2.dip2px(getContext(), 10));
    // Negative top padding lifts the price text; toPx shows how -2 rounds.
    priceTextView.setPadding(toPx(1), toPx(-2), 0, 0);

    // 尾部矩形
    TextView textView = new TextView(getContext());
    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil2.dip2px(getContext(), 9));
    textView.setTextColor(0xFF312806);
    textView.setText(this.discountText);
    textView.setBackgroundResource(R.drawable.bg_orange_round_corners_right);
    textView.setGravity(Gravity.CENTER_VERTICAL);
    textView.setLayoutParams(layoutParams);
    textView.setPadding(toPx(1), 0, toPx(3), 0);

    RectView subRectView = new RectView(getContext());
    LayoutParams subParams = new LayoutParams(toPx(4), toPx(16));
    subRectView.setLayoutParams(subParams);

    // The order forms the shape, with the triangle between the tag and the price. Each complete
    // call appends four more children, and earlier ones stay.
    addView(tagTextView);
    addView(subRectView);
    addView(priceTextView);
    addView(textView);
    invalidate();
  }

}
