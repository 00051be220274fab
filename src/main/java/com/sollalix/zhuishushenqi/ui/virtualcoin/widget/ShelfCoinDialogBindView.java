/*
 * Dialog view for entering an invite code. Confirm reads the trimmed code and hands it to
 * BindViewClickListener.onBindConfirm, showing a toast instead when the code is blank. Cancel
 * forwards to onCancel. Every click is reported to the analytics auto-track helper afterwards.
 */
package com.sollalix.zhuishushenqi.ui.virtualcoin.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixlefen.ToastUtil;
import com.zhuishushenqi.R;

/**
 * 书架绑定视图
 */
public class ShelfCoinDialogBindView extends FrameLayout implements View.OnClickListener {

  public Context context;
  /**
   * Its own listener type, separate from BaseCoinView's, because confirm must carry the entered
   * code.
   */
  public BindViewClickListener bindListener;
  public EditText codeInput;
  public int fromTag = 58;

  public ShelfCoinDialogBindView(Context context) {
    super(context);
    initView(context);
  }

  public void setOnBindViewClickListener(BindViewClickListener listener) {
    this.bindListener = listener;
  }

  public final void initView(Context context) {
    this.context = context;
    LayoutInflater.from(context).inflate(R.layout.layout_coin_shelf_bind_view, this);
    initViews();
  }

  public final void initViews() {
    this.codeInput = findViewById(R.id.coin_bind_enter);
    ImageView confirm = findViewById(R.id.iv_get_reward);
    ImageView cancel = findViewById(R.id.cancel);
    confirm.setOnClickListener(this);
    cancel.setOnClickListener(this);
  }

  /**
   * Returns "" when the input field or its text is missing; otherwise returns the trimmed text, so
   * "  AB12 " becomes "AB12" and all-space input becomes empty.
   */
  public final String getInputCode() {
    if (codeInput == null || codeInput.getText() == null) {
      return "";
    }

    return codeInput.getText().toString().trim();
  }

  public void setFromTag(int fromTag) {
    this.fromTag = fromTag;
  }

  @Override
  @SensorsDataInstrumented
  public void onClick(View v) {

    int id = v.getId();
    if (id == R.id.iv_get_reward) {
      String code = getInputCode();
      // Blank input and a missing listener both end in the same toast; the code is passed on only
      // when it is non-empty and a listener is set.
      if (!TextUtils.isEmpty(code)) {
        if (this.bindListener != null) {
          this.bindListener.onBindConfirm(code);
        } else {
          ToastUtil.show("请输入正确的邀请码");
        }
      } else {
        ToastUtil.show("请输入正确的邀请码");
      }
    } else if (id == R.id.cancel) {
      // Cancel with no listener does nothing apart from the tracking call below.
      if (this.bindListener != null) {
        this.bindListener.onCancel();
      }
    }

    SensorsDataAutoTrackHelper.trackViewOnClick(v);
  }

  @Override
  public void onFinishInflate() {
    super.onFinishInflate();
  }

  /**
   * Callback for this view: onBindConfirm receives the already-trimmed, non-empty code.
   */
  public interface BindViewClickListener {

    void onBindConfirm(String code);

    void onCancel();

  }

  public ShelfCoinDialogBindView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView(context);
  }

  public ShelfCoinDialogBindView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView(context);
  }
}
