/*
 * Base frame layout for the coin dialog views, holding one shared confirm/cancel listener that
 * subclasses call from their own click handlers.
 */
package com.sollalix.zhuishushenqi.ui.virtualcoin.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class BaseCoinView extends FrameLayout {

  /**
   * Null until setOnCoinViewClickListener is called. The subclasses shown check it for null, so
   * clicks with no listener set are silently ignored.
   */
  public CoinViewClickListener clickListener;

  public BaseCoinView(@NonNull Context context) {
    super(context);
  }

  public void setOnCoinViewClickListener(CoinViewClickListener listener) {
    this.clickListener = listener;
  }

  public BaseCoinView(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  public BaseCoinView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  /**
   * click listener of the coin view
   */
  public interface CoinViewClickListener {

    void onConfirm();

    void onCancel();

  }

}
