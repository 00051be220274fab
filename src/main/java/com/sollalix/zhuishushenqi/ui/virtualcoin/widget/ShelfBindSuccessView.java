/*
 * Success panel for a friend binding. It inflates its layout, shows the inviter's name, and turns
 * taps on the complete and cancel buttons into onConfirm or onCancel on the inherited listener.
 * Every click is also reported to the analytics auto-track helper.
 */
package com.sollalix.zhuishushenqi.ui.virtualcoin.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zhuishushenqi.R;

public class ShelfBindSuccessView extends BaseCoinView implements View.OnClickListener {

  public Context context;
  public TextView inviterText;

  public ShelfBindSuccessView(@NonNull Context context) {
    super(context);
    initView(context);
  }

  public final void initView(Context context) {
    this.context = context;

    LayoutInflater.from(context).inflate(R.layout.layout_coin_shelf_bind_success_view, this);

    // There are no null checks here, so the layout must contain both buttons or setOnClickListener
    // throws.
    ImageView confirm = findViewById(R.id.complete_task);
    ImageView cancel = findViewById(R.id.cancel);
    inviterText = findViewById(R.id.tv_inviter);

    confirm.setOnClickListener(this);
    cancel.setOnClickListener(this);
  }

  @Override
  @SensorsDataInstrumented
  public void onClick(View v) {

    int id = v.getId();
    if (id == R.id.complete_task) {
      if (clickListener != null) {
        clickListener.onConfirm();
      }
    } else if (id == R.id.cancel) {
      if (clickListener != null) {
        clickListener.onCancel();
      }
    }

    // Runs for every click, after any listener call, whichever button was tapped.
    SensorsDataAutoTrackHelper.trackViewOnClick(v);
  }

  public ShelfBindSuccessView(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    initView(context);
  }

  public ShelfBindSuccessView(@NonNull Context context, @Nullable AttributeSet attrs,
      int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView(context);
  }

  public void setInviterName(String name) {
    if (inviterText != null) {
      // The name is placed inside fixed text. A null name is concatenated as the word "null" by
      // Java string joining.
      inviterText.setText("与好友" + name + "绑定成功");
    }
  }
}
