/*
 * Inflates a reward layout into itself and keeps references to five of its child views. Every
 * constructor runs initView. onFinishInflate repeats the same lookups after XML inflation
 * finishes, so the fields also hold when the view is declared in a layout file.
 */
package com.sollalix.zhuishushenqi.ui.virtualcoin.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zhuishushenqi.R;

public class ReadRewardView extends FrameLayout {

  public ImageView state1Icon;
  public ImageView coinIcon;
  public ImageView state4Icon;
  public RelativeLayout fmContainer;
  public RelativeLayout state2Container;

  public ReadRewardView(@NonNull Context context) {
    super(context);
    initView(context);
  }

  public final void initView(Context context) {
    // Attaching to this makes the inflated layout a child of this frame, so findViewById below
    // searches it.
    LayoutInflater.from(context).inflate(R.layout.layout_read_reward_view,
        this);
    state1Icon = findViewById(R.id.state_1);
    fmContainer = findViewById(R.id.fm_container);
    state2Container = findViewById(R.id.state_2);
    coinIcon = findViewById(R.id.coin);
    state4Icon = findViewById(R.id.state_4);
  }

  @Override
  public void onFinishInflate() {
    super.onFinishInflate();
    // Same lookups as initView; an id the tree lacks leaves its field null.
    state1Icon = findViewById(R.id.state_1);
    fmContainer = findViewById(R.id.fm_container);
    state2Container = findViewById(R.id.state_2);
    coinIcon = findViewById(R.id.coin);
    state4Icon = findViewById(R.id.state_4);
  }

  public ReadRewardView(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    initView(context);
  }

  public ReadRewardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView(context);
  }

}
