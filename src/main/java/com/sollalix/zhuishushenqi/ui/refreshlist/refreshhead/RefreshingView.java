package com.sollalix.zhuishushenqi.ui.refreshlist.refreshhead;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * The refresh header: a spinner centred in a row.
 */
public class RefreshingView extends FrameLayout
{
  public RefreshingView(Context context)
  {
    super(context);
    ProgressBar progress = new ProgressBar(context);
    LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
    addView(progress, params);
  }
}
