/*
 * View announcing a new version. Tapping the cover image calls onConfirm on the inherited
 * listener, and tapping cancel calls onCancel. setImageUrl loads the cover with a default
 * placeholder drawable. Every click is reported to the analytics auto-track helper.
 */
package com.sollalix.zhuishushenqi.ui.virtualcoin.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sollalix.zhuishushenqi.community.widget.NewCoverView;
import com.zhuishushenqi.R;

public class ShelfCoinDialogNewVersionView extends BaseCoinView implements View.OnClickListener {

  public Context context;
  public NewCoverView newVersionCover;

  public ShelfCoinDialogNewVersionView(@NonNull Context context) {
    super(context);
    initView(context);
  }

  public final void initView(Context context) {
    this.context = context;
    LayoutInflater.from(context).inflate(R.layout.layout_coin_new_version_view, this);

    initViews();
  }

  public final void initViews() {
    this.newVersionCover = findViewById(R.id.new_version);
    ImageView cancelImg = findViewById(R.id.cancel);

    // Each view is wired only if the layout contains it, so a missing cover or cancel button is
    // tolerated.
    if (newVersionCover != null) {
      newVersionCover.setOnClickListener(this);
    }
    if (cancelImg != null) {
      cancelImg.setOnClickListener(this);
    }

  }

  @Override
  @SensorsDataInstrumented
  public void onClick(View v) {
    int id = v.getId();
    // The whole cover image acts as the confirm button.
    if (id == R.id.new_version) {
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

  @Override
  public void onFinishInflate() {
    super.onFinishInflate();
  }

  public void setImageUrl(String url) {
    if (newVersionCover != null) {
      // The drawable is the fallback passed to NewCoverView with the URL; nothing happens if the
      // cover view was not found.
      newVersionCover.setImageUrl(url, R.drawable.activity_intro_image_default);
    }
  }

  public ShelfCoinDialogNewVersionView(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    initView(context);
  }

  public ShelfCoinDialogNewVersionView(@NonNull Context context, @Nullable AttributeSet attrs,
      int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView(context);
  }

}
