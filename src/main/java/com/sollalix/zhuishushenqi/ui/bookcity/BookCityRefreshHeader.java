/*
 * Shows a pull-to-refresh header with three mutually exclusive panels: a pull prompt, a release
 * prompt and a refreshing panel with a frame animation and a random caption. The pull-to-refresh
 * container drives it through the RefreshStateListener callbacks. onPositionChange switches
 * between the pull and release panels while the user drags. onRefreshBegin shows the refreshing
 * panel and restarts the animation, and onReset hides every panel and stops the animation. The
 * animationRunning flag keeps start and stop calls paired across these callbacks.
 */
package com.sollalix.zhuishushenqi.ui.bookcity;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixlefen.PtrIndicator;
import com.ixlefen.RefreshStateListener;
import com.zhuishushenqi.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.Random;

public class BookCityRefreshHeader extends FrameLayout implements RefreshStateListener {
  public LinearLayout pullToRefreshLayout;

  public LinearLayout releaseToRefreshLayout;

  public LinearLayout refreshingLayout;

  public ImageView refreshingImage;

  public TextView refreshingText;

  public String[] refreshTexts;

  public AnimationDrawable refreshAnimation;
  /**
   * Records whether refreshAnimation was started here, so startAnimation and stopAnimation each
   * act only once per transition.
   */
  public boolean animationRunning = false;

  public BookCityRefreshHeader(Context context) {
    this(context, null);
  }

  public BookCityRefreshHeader(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public BookCityRefreshHeader(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    initView();
  }

  @Override public void onReset(PtrFrameLayout frame) {
    hideAllStates();
    stopAnimation();
  }

  @Override public void onRefreshBegin(PtrFrameLayout frame) {
    showRefreshing();
    // Stopping first clears the flag, so the startAnimation call below always restarts the
    // drawable, even if an earlier refresh left it running.
    stopAnimation();
    startAnimation();
  }

  @Override public void onRefreshComplete(PtrFrameLayout frame) {

  }

  @Override public void onPositionChange(PtrFrameLayout frame, boolean isUnderTouch,
      byte status, PtrIndicator ptrIndicator) {
    // The threshold comes from frame.j(). Below it the pull panel shows; above it the release
    // panel shows only while the finger is down. When the position equals the threshold, neither
    // branch runs and the current panel stays.
    int mOffsetToRefresh = frame.j();
    int currentPos = ptrIndicator.getPosition();
    ptrIndicator.getLastPosition();

    // status 2: pulling, refresh not started yet
    if (currentPos < mOffsetToRefresh) {
      if (status == 2) {
        showPullState();
      }
    } else if (currentPos > mOffsetToRefresh) {
      if (isUnderTouch && status == 2) {
        showReleaseState();
      }
    }
  }

  @Override public void onRefreshPrepare(PtrFrameLayout frame) {

  }

  public final void initView() {
    LayoutInflater.from(getContext()).inflate(R.layout.bookcity_refresh_header, this);
    pullToRefreshLayout = findViewById(R.id.pull_to_refresh);
    releaseToRefreshLayout = findViewById(R.id.release_to_refresh);
    refreshingLayout = findViewById(R.id.refreshing);
    refreshingImage = findViewById(R.id.refreshing_img);
    refreshingText = findViewById(R.id.refreshing_text);
    refreshingImage.setImageResource(R.drawable.shelf_animation);
    // The cast relies on shelf_animation being an animation-list drawable; any other drawable type
    // throws ClassCastException during construction.
    refreshAnimation = (AnimationDrawable) refreshingImage.getDrawable();

    Resources res = getResources();
    refreshTexts = res.getStringArray(R.array.refresh_text_array);
  }

  public final void showPullState() {
    pullToRefreshLayout.setVisibility(View.VISIBLE);
    releaseToRefreshLayout.setVisibility(View.GONE);
    refreshingLayout.setVisibility(View.GONE);
  }

  public final void hideAllStates() {
    pullToRefreshLayout.setVisibility(View.GONE);
    releaseToRefreshLayout.setVisibility(View.GONE);
    refreshingLayout.setVisibility(View.GONE);
  }

  public final void showRefreshing() {
    pullToRefreshLayout.setVisibility(View.GONE);
    releaseToRefreshLayout.setVisibility(View.GONE);
    refreshingLayout.setVisibility(View.VISIBLE);
    try {
      Random r = new Random();
      // nextInt(99) yields 0 to 98. If refreshTexts holds fewer entries, the out-of-range access
      // throws, and the catch leaves the caption text as it was.
      int index = r.nextInt(99);
      refreshingText.setText(refreshTexts[index]);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public final void showReleaseState() {
    pullToRefreshLayout.setVisibility(View.GONE);
    releaseToRefreshLayout.setVisibility(View.VISIBLE);
    refreshingLayout.setVisibility(View.GONE);
  }

  public final void startAnimation() {
    if (!animationRunning) {
      animationRunning = true;
      refreshAnimation.start();
    }
  }

  public final void stopAnimation() {
    if (animationRunning) {
      animationRunning = false;
      refreshAnimation.stop();
    }
  }

}
