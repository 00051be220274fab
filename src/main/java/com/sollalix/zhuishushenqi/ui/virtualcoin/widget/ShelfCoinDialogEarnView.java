/*
 * Shelf popup showing new-friend and new-earnings counts. Both of its buttons first shrink the
 * earn container with a 300 ms animation. The listener is called only when that animation ends:
 * cancel leads to onCancel, and keep-earning leads to onConfirm. Analytics setup is requested
 * before the layout is inflated.
 */
package com.sollalix.zhuishushenqi.ui.virtualcoin.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixlefen.OptionalSdkInitializer;
import com.zhuishushenqi.R;

/**
 * 赚领气泡书架视图
 */
public class ShelfCoinDialogEarnView extends BaseCoinView implements View.OnClickListener {

  public SimpleDraweeView gifView;
  public TextView newFriendNum;
  public TextView newEarnNum;
  public RelativeLayout earnContainer;

  public ShelfCoinDialogEarnView(Context context) {
    super(context);
    initView(context);
  }

  public final void initView(Context context) {
    // Runs on every construction, before inflation, so analytics is ready for the click tracking
    // in onClick.
    OptionalSdkInitializer.getInstance().initAnalytics();
    LayoutInflater.from(context).inflate(R.layout.layout_shelf_coin_dialog_earn_view, this);
    initViews();
  }

  public final void initViews() {
    this.earnContainer = findViewById(R.id.earn_container);
    this.newFriendNum = findViewById(R.id.new_friend_num);
    this.newEarnNum = findViewById(R.id.new_earn_num);
    this.gifView = findViewById(R.id.iv_gif);
    ImageView cancel = findViewById(R.id.cancel);
    // Both buttons are optional in the layout; a missing one is just left without a click handler.
    if (cancel != null) {
      cancel.setOnClickListener(this);
    }
    ImageView continueEarn = findViewById(R.id.iv_keep_earn);
    if (continueEarn != null) {
      continueEarn.setOnClickListener(this);
    }
  }

  /**
   * Starts the shrink animation on the earn container.
   *
   * @return the started animation
   */
  public final ScaleAnimation playDismissAnimation() {
    // Scales both axes from full size to zero around the view's own center (pivot 0.5, 0.5).
    ScaleAnimation zoomOut =
        new ScaleAnimation(1.0f, 0f, 1.0f, 0f,
            Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
    zoomOut.setDuration(300);
    // Keeps the container at zero size after the animation ends instead of letting it snap back.
    zoomOut.setFillAfter(true);
    zoomOut.setRepeatMode(Animation.REVERSE);

    // earnContainer is not null-checked, so the layout must provide earn_container before either
    // button is tapped.
    earnContainer.startAnimation(zoomOut);

    // Returned so the caller can attach its end listener; animation frames start later, so the
    // listener is in place before the end fires.
    return zoomOut;
  }

  @Override
  public void onFinishInflate() {
    super.onFinishInflate();
  }

  @Override
  public void onFinishTemporaryDetach() {
    super.onFinishTemporaryDetach();
  }

  @Override
  @SensorsDataInstrumented
  public void onClick(View v) {

    int id = v.getId();
    if (id == R.id.cancel) {
      ScaleAnimation dismissAnimation = playDismissAnimation();
      dismissAnimation.setAnimationListener(new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
          // Delayed until the shrink finishes, so the host reacts only after the popup has visibly
          // closed.
          if (clickListener != null) {
            clickListener.onCancel();
          }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
      });
    } else if (id == R.id.iv_keep_earn) {
      ScaleAnimation dismissAnimation = playDismissAnimation();
      dismissAnimation.setAnimationListener(new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
          if (clickListener != null) {
            clickListener.onConfirm();
          }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
      });
    }

    // Tracking happens at once on the click, about 300 ms before the listener runs.
    SensorsDataAutoTrackHelper.trackViewOnClick(v);

  }

  public void releaseGif() {
    if (gifView == null) {
    }
  }

  public void setEarnData(String newFriend, String newEarn) {

    // Each text is set only if its view was found, and the strings are shown exactly as given.
    if (newFriendNum != null) {
      newFriendNum.setText(newFriend);
    }

    if (newEarnNum != null) {
      newEarnNum.setText(newEarn);
    }

  }

  public ShelfCoinDialogEarnView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    initView(context);
  }

  public ShelfCoinDialogEarnView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView(context);
  }

}
