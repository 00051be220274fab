/*
 * Placeholder for the purchase area that shows either an error state, with icon, message and retry
 * button, or a loading state with only a progress bar. initViews resolves the children from
 * layout_reader_buy_empty, and showErrorMsg switches between the states by a type code.
 */
package com.android.zhuishushenqi.module.buy.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.zhuishushenqi.base.BaseLayout;
import com.ixlefen.BitmapTransformer;
import com.zhuishushenqi.R;

public class ReaderBuyEmptyView extends BaseLayout {

  public TextView retryView;

  public TextView stateText;

  public ImageView stateIcon;

  public ProgressBar progressBar;

  public LinearLayout emptyContainer;

  public ReaderBuyEmptyView(@NonNull Context context) {
    super(context);
  }

  public ReaderBuyEmptyView(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  public ReaderBuyEmptyView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  @Override
  public void initViews() {
    retryView = (TextView) findViewById(R.id.tv_retry);
    stateText = (TextView) findViewById(R.id.tv_state);
    stateIcon = (ImageView) findViewById(R.id.iv_state);
    progressBar = (ProgressBar) findViewById(R.id.pb_progress);
    emptyContainer = (LinearLayout) findViewById(R.id.ll_reader_buy_empty);
  }

  @Override
  public int getLayoutId() {
    return R.layout.layout_reader_buy_empty;
  }

  /**
   * 设置重试监听事件
   */
  public void setOnRetry(OnClickListener onClickListener) {
    // A null listener is ignored, and any earlier listener stays.
    if (onClickListener != null) {
      BitmapTransformer.setClickListener(retryView, onClickListener);
    }
  }

  @Override
  public void showErrorMsg(String error) {
    // Without a type, the error state (type 1) is used.
    showErrorMsg(1, error);
  }

  @Override
  public void showErrorMsg(int type, String error) {
    // Type 1 is the error state and type 2 is loading; any other value leaves the visibilities as
    // they are.
    if (type == 1) {
      stateIcon.setVisibility(View.VISIBLE);
      stateIcon.setImageResource(R.drawable.icon_error);
      retryView.setVisibility(View.VISIBLE);
      progressBar.setVisibility(View.GONE);
      stateText.setVisibility(View.VISIBLE);
    } else if (type == 2) {
      stateIcon.setVisibility(View.GONE);
      retryView.setVisibility(View.GONE);
      progressBar.setVisibility(View.VISIBLE);
      stateText.setVisibility(View.GONE);
    }

    // The message is written only when it is non-empty and the state text is visible, so it is
    // dropped in the loading state, and an empty message keeps the old text.
    if (!TextUtils.isEmpty(error) && stateText.getVisibility() == View.VISIBLE) {
      stateText.setText(error);
    }
  }
}
