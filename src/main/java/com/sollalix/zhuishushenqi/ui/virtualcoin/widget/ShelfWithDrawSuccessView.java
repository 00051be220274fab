/*
 * Withdrawal success panel. It shows a money amount. Tapping anywhere on the container calls
 * onConfirm on the inherited listener, and the cancel button calls onCancel. Every click is then
 * reported to the analytics auto-track helper.
 */
package com.sollalix.zhuishushenqi.ui.virtualcoin.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zhuishushenqi.R;

public class ShelfWithDrawSuccessView extends BaseCoinView implements View.OnClickListener {

  public Context context;
  public TextView moneyNum;
  public FrameLayout container;
  public ImageView cancelView;

  public ShelfWithDrawSuccessView(@NonNull Context context) {
    super(context);
    initView(context);
  }

  public final void initView(Context context) {
    this.context = context;
    LayoutInflater.from(context).inflate(R.layout.layout_coin_with_draw_view, this);

    this.container = findViewById(R.id.fm_container);
    this.moneyNum = findViewById(R.id.money_num);
    this.cancelView = findViewById(R.id.cancel);

    // There are no null checks, so the layout must contain both fm_container and cancel or this
    // line throws.
    container.setOnClickListener(this);
    cancelView.setOnClickListener(this);

  }

  @Override
  @SensorsDataInstrumented
  public void onClick(View v) {

    int id = v.getId();
    // The container is the confirm target, so a tap anywhere on the panel outside the cancel
    // button confirms.
    if (id == R.id.fm_container) {
      if (clickListener != null) {
        clickListener.onConfirm();
      }
    } else if (id == R.id.cancel) {
      if (clickListener != null) {
        clickListener.onCancel();
      }
    }
    SensorsDataAutoTrackHelper.trackViewOnClick(v);

  }

  public ShelfWithDrawSuccessView(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    initView(context);
  }

  public ShelfWithDrawSuccessView(@NonNull Context context, @Nullable AttributeSet attrs,
      int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView(context);
  }

  public void setMoneyNum(String money) {
    if (moneyNum != null) {
      // The amount is shown as given, with no formatting; the call does nothing if money_num was
      // not found.
      moneyNum.setText(money);
    }
  }
}
