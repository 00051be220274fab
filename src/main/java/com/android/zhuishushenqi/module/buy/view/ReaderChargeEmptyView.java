/*
 * Loading and error placeholder whose children (the retry, loading and error texts and their two
 * containers) are resolved in initViews from layout_charge_loading_error. The class itself only
 * wires the retry listener, and no code here switches between the loading and error containers.
 */
package com.android.zhuishushenqi.module.buy.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.zhuishushenqi.base.BaseLayout;
import com.ixlefen.BitmapTransformer;
import com.zhuishushenqi.R;

public class ReaderChargeEmptyView extends BaseLayout {

  public TextView retryView;

  public TextView loadingText;

  public TextView errorText;

  public LinearLayout errorContainer;

  public LinearLayout loadingContainer;

  public ReaderChargeEmptyView(@NonNull Context context) {
    super(context);
  }

  public ReaderChargeEmptyView(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  public ReaderChargeEmptyView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  @Override
  public void initViews() {
    retryView = (TextView) findViewById(R.id.tv_retry);
    loadingText = (TextView) findViewById(R.id.tv_loading);
    errorText = (TextView) findViewById(R.id.tv_error);
    errorContainer = (LinearLayout) findViewById(R.id.ll_error_container);
    loadingContainer = (LinearLayout) findViewById(R.id.ll_loading_container);
  }

  @Override
  public int getLayoutId() {
    return R.layout.layout_charge_loading_error;
  }

  /**
   * 设置重试监听事件
   */
  public void setOnRetry(View.OnClickListener onClickListener) {
    // A null listener is ignored, leaving any earlier listener on the retry view.
    if (onClickListener != null) {
      BitmapTransformer.setClickListener(retryView, onClickListener);
    }
  }

}
