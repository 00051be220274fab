package com.sollalix.zhuishushenqi.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * A loading spinner in day or night colours, shown from start() to stop().
 */
public class ThemeLoadingView extends FrameLayout
{
  private final ProgressBar progress;

  public ThemeLoadingView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    this.progress = new ProgressBar(context);
    addView(this.progress, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
  }

  public void setNightMode(boolean night)
  {
    setBackgroundColor(night ? Color.BLACK : Color.TRANSPARENT);
    this.progress.setAlpha(night ? 0.5f : 1f);
  }

  public void start()
  {
    setVisibility(VISIBLE);
  }

  public void stop()
  {
    setVisibility(GONE);
  }
}
