/*
 * Inflates a small red-envelope banner that slides across the reader screen. When the view is
 * attached it starts off-screen to the right, slides in, pauses, then slides out to the left.
 * Meanwhile a background image spins until the view is detached, and detaching cancels both
 * animations. A tap opens the red-envelope web page and removes the banner from its parent.
 */
package com.android.zhuishushenqi.module.task.ttdb.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.android.zhuishushenqi.module.task.ttdb.TTDBRunLottery4Helper;
import com.sollalix.zhuishushenqi.model.ttdb.WinInfoBean;
import com.ixlefen.DensityUtil2;
import com.ixlefen.GlobalConfig;
import com.zhuishushenqi.R;

import java.util.LinkedList;

public class TTDBDanmuView extends RelativeLayout {

  public RelativeLayout container;
  public TextView lotteryText;
  public FrameLayout hongbaoLayout;
  public ImageView hongbaoBgImage, hongbaoImage;
  public LinkedList<WinInfoBean.WinBean> winList;
  public int screenWidth;
  public AnimatorSet animatorSet;
  public ObjectAnimator rotateAnimator;
  /**
   * Set once the animations are cancelled, and checked in the slide animation's end callback.
   */
  public boolean stopped;

  public TTDBDanmuView(@NonNull Context context) {
    super(context);
    initView(context);
  }

  @Override
  public void onAttachedToWindow() {
    super.onAttachedToWindow();
    playEntrance();
  }

  @Override
  public void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    stopAnimations();
  }

  public TTDBDanmuView(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    initView(context);
  }

  public final void initView(Context context) {
    LayoutInflater.from(context).inflate(R.layout.ttdb_danmu_popup_view_in_reader, this);
    container = (RelativeLayout) findViewById(R.id.container);
    lotteryText = (TextView) findViewById(R.id.tv_lottery_text);
    hongbaoLayout = (FrameLayout) findViewById(R.id.fl_hongbao);
    hongbaoBgImage = (ImageView) findViewById(R.id.iv_bg_hongbao);
    hongbaoImage = (ImageView) findViewById(R.id.iv_hongbao);

    winList = new LinkedList<>();
    container.setOnClickListener(new OnClickListener() {
      @Override
      @SensorsDataInstrumented
      public void onClick(View view) {
        // Casts the view's context to Activity, so the banner must be inflated with an Activity
        // context for a tap to work.
        TTDBRunLottery4Helper.getInstance().openRedRainWeb((Activity) getContext(), "1");
        dismissFromParent(TTDBDanmuView.this);
        TTDBRunLottery4Helper.getInstance().trackButtonClick("天天夺宝--红包雨弹窗",
            "阅读器内天天夺宝中奖弹幕点击");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
      }
    });
    // The width comes from the global app context rather than this view, and it serves as the
    // slide distance in both directions.
    screenWidth = DensityUtil2.getScreenWidth(GlobalConfig.getInstance()
        .getContext());
  }

  public static void dismissFromParent(TTDBDanmuView view) {
    view.removeFromParent();
  }

  public final void removeFromParent() {
    // Does nothing when the view has no parent, so calling it more than once does no harm.
    if (getParent() != null) {
      try {
        ((ViewGroup) getParent()).removeView(this);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  public void playEntrance() {
    // Sets the view off-screen first, so it is not drawn in place during the first second before
    // the slide-in starts.
    setTranslationX(screenWidth);
    playTextAnimation();
    startRotation();
  }

  public final void playTextAnimation() {
    lotteryText.setText("天天夺宝红包雨开始了！点击速度去抢！");
    ObjectAnimator animatorIn = ObjectAnimator.ofFloat(this, "translationX",
        screenWidth, 0);
    // Timeline from start: wait 1000 ms, slide in over 1200 ms until 2200 ms, then the slide-out
    // waits its own 1000 ms and runs 500 ms, so the view leaves the screen at 3700 ms.
    animatorIn.setDuration(1200);
    animatorIn.setStartDelay(1000);
    animatorIn.setInterpolator(new LinearInterpolator());
    ObjectAnimator animatorOut = ObjectAnimator.ofFloat(this,
        "translationX", 0, -screenWidth);
    animatorOut.setDuration(500);
    animatorOut.setStartDelay(1000);
    animatorOut.setInterpolator(new AccelerateInterpolator());
    animatorSet = new AnimatorSet();
    // The slide-out is placed after the slide-in, so its start delay counts from the end of the
    // slide-in.
    animatorSet.play(animatorOut).after(animatorIn);
    animatorSet.addListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
      }

      @Override
      public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        if (isStopped(TTDBDanmuView.this)) {
          return;
        }
      }
    });
    animatorSet.start();
  }

  public static boolean isStopped(TTDBDanmuView view) {
    return view.stopped;
  }

  public final void startRotation() {
    rotateAnimator = ObjectAnimator.ofFloat(hongbaoBgImage, "rotation", 0f,
        360f);
    rotateAnimator.setRepeatMode(ObjectAnimator.RESTART);
    // Repeats without end, 4000 ms per full turn, until stopAnimations cancels it.
    rotateAnimator.setRepeatCount(ObjectAnimator.INFINITE);
    rotateAnimator.setDuration(4 * 1000);
    rotateAnimator.setInterpolator(new LinearInterpolator());
    rotateAnimator.start();
  }

  public void stopAnimations() {
    // Set before cancelling, so the end callback that cancelling fires sees the stopped state.
    stopped = true;
    if (rotateAnimator != null) {
      rotateAnimator.cancel();
    }
    if (animatorSet != null) {
      animatorSet.cancel();
    }
  }

}
