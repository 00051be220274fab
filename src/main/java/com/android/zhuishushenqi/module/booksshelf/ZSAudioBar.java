/*
 * Audio bar layout on the shelf that starts hidden and is brought up by audio play events. It
 * registers on the event bus when the layout is created and unregisters when it is destroyed. A
 * play event shows the bar, resets its title and switches the control to the pause icon, while an
 * exit event sets the play icon and hides the bar. Clicks on the close button, control button and
 * bar body go to overridable handlers and are then reported to the SensorsData click tracker.
 */
package com.android.zhuishushenqi.module.booksshelf;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.zhuishushenqi.base.BaseLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixlefen.EventBus;
import com.ixlefen.AudioBookExitEvent;
import com.ixlefen.AudioPauseEvent;
import com.ixlefen.Subscribe;
import com.ixlefen.DefaultStrings;
import com.ixlefen.AudioReaderPlayEvent;
import com.zhuishushenqi.R;

public class ZSAudioBar extends BaseLayout {

  public ImageView closeButton;
  public ImageView controlButton;
  public ImageView coverImage;
  public TextView timeView;
  public TextView titleView;
  public TextView chapterView;
  public RelativeLayout audioBarLayout;

  public ZSAudioBar(@NonNull Context context) {
    super(context);
  }

  public ZSAudioBar(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  public ZSAudioBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  public void initViews() {
    audioBarLayout = findViewById(R.id.rl_audio_bar);
    titleView = (TextView) findViewById(R.id.tv_title);
    timeView = (TextView) findViewById(R.id.tv_time);
    closeButton = (ImageView) findViewById(R.id.audio_close);
    controlButton = (ImageView) findViewById(R.id.iv_control);
    chapterView = (TextView) findViewById(R.id.tv_chapter);
    coverImage = (ImageView) findViewById(R.id.iv_cover);

    closeButton.setOnClickListener(new View.OnClickListener() {
      @Override
      @SensorsDataInstrumented
      public void onClick(View v) {
        onCloseClicked();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
      }
    });
    controlButton.setOnClickListener(new View.OnClickListener() {
      @Override
      @SensorsDataInstrumented
      public void onClick(View v) {
        onControlClicked();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
      }
    });

    audioBarLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      @SensorsDataInstrumented
      public void onClick(View v) {
        onBarClicked();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
      }
    });

    // The bar stays hidden until a play event arrives.
    hideBar();
  }

  public void onBarClicked() {

  }

  public void onCloseClicked() {

  }

  /**
   * A control click only toggles playback; the icon is switched by play and exit events, not here.
   */
  public void onControlClicked() {
    onPlayToggle();
  }

  public final void onPlayToggle() {

  }

  public final void updateControlIcon(boolean isPlay) {
    // true shows the pause icon, meaning audio is playing; false shows the play icon.
    if (isPlay) {
      controlButton.setImageResource(R.drawable.home_shelf_audio_bar_pause);
    } else {
      controlButton.setImageResource(R.drawable.home_shelf_audio_bar_play);
    }
  }


  @Subscribe
  public void onAudioBookExitEvent(AudioBookExitEvent event) {
    resetAudioBar();
  }


  public final void resetAudioBar() {
    // Runs on audio exit: the icon goes back to play, then the bar is hidden.
    updateControlIcon(false);
    hideBar();
  }

  public final void hideBar() {
    audioBarLayout.setVisibility(GONE);
  }

  public final void showAudioBar() {
    audioBarLayout.setVisibility(VISIBLE);
    // Every show replaces the title with DefaultStrings.emptyText.
    titleView.setText(DefaultStrings.emptyText);
  }

  @Override
  public int getLayoutId() {
    return R.layout.layout_shelf_audio_bar;
  }

  @Override public void onCreateLayout() {
    // Registration follows the layout lifecycle and is undone in onDestroyLayout.
    EventBus.getStore().register(this);
  }

  @Override public void onDestroyLayout() {
    try {
      // Any exception from unregistering is printed so that destruction continues.
      EventBus.getStore().unregister(this);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Subscribe
  public void playAudoPasue(AudioPauseEvent event) {
    throw null;
  }

  @Subscribe
  public void playAudoioReader(AudioReaderPlayEvent event) {
    // Null events are ignored, and any exception while showing the bar is caught and dropped.
    if (event != null) {
      try {
        showAudioBar();
        updateControlIcon(true);
      } catch (Exception e) {
      }
    }
  }
}
