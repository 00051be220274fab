/*
 * Wraps the custom seek bar with a time label, keeps it in step with a bound PlaybackController,
 * and turns user drags into seeks. After bindController, playback events reach mPlaybackListener,
 * which either shows or hides the whole view or feeds position, duration and buffer percentage
 * into setProgress. During a drag, mTouchSeeking blocks position updates from playback, the bar
 * thickens and the label shows the time under the finger. On release, the seek listener installed
 * in the constructor restores the business layer it hid at drag start. It then seeks the player to
 * the dropped position and reports an event through the ShortVideoListener.
 */
package com.bytedance.volc.vod.scenekit.ui.video.scene.shortvideo.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.ArrayMap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.playerkit.player.Player;
import com.bytedance.playerkit.player.event.InfoBufferingUpdate;
import com.bytedance.playerkit.player.event.InfoProgressUpdate;
import com.bytedance.playerkit.player.playback.PlaybackController;
import com.bytedance.playerkit.player.playback.VideoView;
import com.bytedance.playerkit.utils.event.Dispatcher;
import com.bytedance.playerkit.utils.event.Event;
import com.bytedance.volc.vod.scenekit.R;
import com.bytedance.volc.vod.scenekit.ui.video.scene.shortvideo.layer.BusinessLayer;
import com.bytedance.volc.vod.scenekit.ui.video.scene.shortvideo.listener.ShortVideoListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.Locale;
import java.util.Map;

public class ZsSeekBar extends RelativeLayout {
    private final TextView text;
    private final PlayerSeekWidget zsSeekBar;
    public PlaybackController controller;
    /**
     * Duration in milliseconds. Every conversion between bar progress and time multiplies the
     * bar's fraction by this value.
     */
    private long mDuration;
    /**
     * True between the start and stop of a touch drag. While set, setCurrentPosition ignores
     * player updates so the bar does not jump under the finger, and onProgressChanged forwards
     * peeks.
     */
    private boolean mTouchSeeking;
    private OnUserSeekListener mOnUserSeekListener;
    /**
     * Receives events only after bindController registers it. Depending on the event code, it
     * either changes visibility or refreshes the bar.
     */
    private final Dispatcher.EventListener mPlaybackListener = new Dispatcher.EventListener() {
        @Override
        public void onEvent(Event event) {
            int i = event.code();
            switch (i) {
                case 1003:
                    // For this code the bar is shown only when the owning player is paused.
                    if (event.owner(Player.class).isPaused()) {
                        setVisibility(VISIBLE);
                    }
                    break;
                case 2004:
                    syncProgress();
                    break;
                case 3004:
                    setVisibility(VISIBLE);
                    break;
                case 3009: {
                    InfoBufferingUpdate update = event.cast(InfoBufferingUpdate.class);
                    // Passing -1 for position and duration tells setProgress to leave them
                    // unchanged and update only the secondary buffer progress.
                    setProgress(-1, -1, update.percent);
                    break;
                }
                case 3012: {
                    InfoProgressUpdate update = event.cast(InfoProgressUpdate.class);
                    setProgress(update.currentPosition, update.duration, -1);
                    break;
                }
                case 2006:
                case 2007:
                case 2009:
                    setVisibility(GONE);
                    break;
                case 2008: {
                    // The bar is refreshed from the player first, then hidden unless the player
                    // loops. A null player leaves the bar visible.
                    syncProgress();
                    Player player = controller.player();
                    if (player != null && !player.isLooping()) {
                        setVisibility(GONE);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };
    private ShortVideoListener listener;

    public ZsSeekBar(Context context) {
        this(context, null);
    }

    public ZsSeekBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZsSeekBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(R.layout.vevod_zssq_media_player_seekbar, this);
        text = (TextView) findViewById(R.id.text);
        zsSeekBar = findViewById(R.id.seekBar);
        zsSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // Bar progress when the drag began, used to report where the seek started.
            public int mStartSeekProgress = 0;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                float fraction = (float) progress / (float) seekBar.getMax();
                // Progress maps back to milliseconds through its fraction. For example, progress
                // 125 of max 250 with a 250000 ms duration gives 125000 ms.
                long value = (int) (fraction * mDuration);
                // The label is updated on every change, including changes driven by playback,
                // though it is only visible during a drag.
                updateTime(text, value, mDuration);
                if (!mTouchSeeking) {
                    return;
                }
                if (mOnUserSeekListener != null && fromUser) {
                    mOnUserSeekListener.onUserSeekPeeking(value);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // A repeated start is ignored, so the start progress recorded on the first touch
                // is kept.
                if (mTouchSeeking) {
                    return;
                }
                mTouchSeeking = true;
                mStartSeekProgress = seekBar.getProgress();
                float duration = (float) mStartSeekProgress / (float) seekBar.getMax();
                long value = (long) (duration * mDuration);
                if (mOnUserSeekListener != null) {
                    mOnUserSeekListener.onUserSeekStart(value);
                }
                zsSeekBar.setDraw(true);
                text.setVisibility(VISIBLE);
            }

            @Override
            @SensorsDataInstrumented
            public void onStopTrackingTouch(SeekBar seekBar) {
                // A stop without a matching start only records the click and leaves the bar and
                // label as they are.
                if (!mTouchSeeking) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(seekBar);
                    return;
                }
                mTouchSeeking = false;
                float startDuration = (float) mStartSeekProgress / (float) seekBar.getMax();
                float duration = (float) seekBar.getProgress() / (float) seekBar.getMax();
                long startValue = (long) (startDuration * mDuration);
                long value = (long) (duration * mDuration);
                if (mOnUserSeekListener != null) {
                    mOnUserSeekListener.onUserSeekStop(startValue, value);
                }
                // Collapsing back to the thin height lets PlayerSeekWidget draw its thumb again.
                // INVISIBLE keeps the label's layout space.
                zsSeekBar.setDraw(false);
                text.setVisibility(INVISIBLE);
                SensorsDataAutoTrackHelper.trackViewOnClick(seekBar);
            }
        });
        setOnSeekListener(new OnUserSeekListener() {
            @Override
            public void onUserSeekStart(long time) {
                // Without a bound controller the drag still moves the bar but does not touch the
                // player or the layers.
                if (controller == null) return;
                VideoView videoView = controller.videoView();
                if (videoView != null && videoView.layerHost() != null) {
                    BusinessLayer businessLayer = (BusinessLayer) videoView.layerHost().findLayer("business");
                    if (businessLayer != null) {
                        businessLayer.hideContent();
                    }
                }
            }

            @Override
            public void onUserSeekStop(long time, long time1) {
                if (controller == null) return;
                VideoView videoView = controller.videoView();
                if (videoView != null && videoView.layerHost() != null) {
                    BusinessLayer businessLayer = (BusinessLayer) videoView.layerHost().findLayer("business");
                    if (businessLayer != null) {
                        businessLayer.showContent();
                    }
                }

                Player player = controller.player();
                if (player == null) return;


                // Seeks only when the player is in a playback state. Otherwise only the bar moves
                // and no event is reported.
                if (player.isInPlaybackState()) {
                    // A completed player is started again before the seek so that it resumes from
                    // the dropped position.
                    if (player.isCompleted()) {
                        player.start();
                        player.seekTo(time1);
                    } else {
                        player.seekTo(time1);
                    }
                    String categoryAction = "ReaderSettingOperation";
                    Map value = new ArrayMap<>();
                    String readerClick = "视频播放器进度条滑动";
                    value.put("reader_setting_category", readerClick);
                    // The event goes to the ShortVideoListener set through setListener.
                    listener.buriedPoint(categoryAction, value);
                }
            }

            @Override
            public void onUserSeekPeeking(long time) {

            }
        });
    }

    private static String formatTime(long millis) {
        // Adding 999 rounds up to whole seconds, so 1001 ms shows 00:02 and 0 ms shows 00:00.
        // Minutes are not folded into hours, so 3725000 ms shows 62:05.
        long second = (millis + 999) / 1000;
        long sec = second % 60;
        long min = second / 60;
        return String.format(Locale.getDefault(), "%02d:%02d", min, sec);
    }

    @SuppressLint("SetTextI18n")
    public static void updateTime(TextView text, long currentPosition, long duration) {
        String time = formatTime(currentPosition);
        if (time.isEmpty()) time = "00:00";

        String d = formatTime(duration);
        if (d.isEmpty()) d = "00:00";

        // The current time is coloured white and the "/duration" part a partly transparent white.
        // Each span covers only its own text.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.WHITE);
        spannableStringBuilder.append(time);
        spannableStringBuilder.setSpan(foregroundColorSpan, 0, time.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        time = "/" + d;
        ForegroundColorSpan foregroundColor = new ForegroundColorSpan(Color.parseColor("#b3ffffff"));
        spannableStringBuilder.append(time);
        // The span start is counted back from the end, because the builder already holds the
        // current time ahead of this part.
        spannableStringBuilder.setSpan(foregroundColor, spannableStringBuilder.length() - time.length(), spannableStringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setText(spannableStringBuilder);
    }

    public void bindController(@NonNull PlaybackController controller) {
        this.controller = controller;
        // The controller must be bound before playback events arrive, and before the seek handlers
        // can reach the player.
        controller.addPlaybackListener(mPlaybackListener);
    }

    public void setCachePercent(int percent) {
        // Scales a 0 to 100 percentage to the bar's range. For example, 40 percent of max 250
        // gives secondary progress 100.
        zsSeekBar.setSecondaryProgress((int) (percent * (zsSeekBar.getMax() / 100.0f)));

    }

    public void setCurrentPosition(long position) {
        if (!mTouchSeeking) {
            float progress = (float) position / (float) mDuration;
            // For example, position 60000 ms of 250000 ms with max 250 gives progress 60.
            int intValue = (int) ((float) zsSeekBar.getMax() * progress);
            zsSeekBar.setProgress(intValue);
        }
    }

    public void setDuration(long duration) {
        mDuration = duration;
        // The max is one step per whole second of video, with a floor of 100. So 250000 ms gives
        // 250 and 30000 ms gives 100, which keeps short videos moving in small steps.
        long seekBarMax = duration / 1000;
        zsSeekBar.setMax(Math.max((int) seekBarMax, 100));
    }

    public void setListener(ShortVideoListener listener) {
        this.listener = listener;
    }

    public void setOnSeekListener(OnUserSeekListener l) {
        mOnUserSeekListener = l;
    }

    public void setSeekEnabled(boolean seekEnabled) {
        zsSeekBar.setEnabled(seekEnabled);
    }

    public void unBindController(@NonNull PlaybackController controller) {
        this.controller = controller;
        // Removing the listener stops all further visibility and progress changes driven by
        // playback.
        controller.removePlaybackListener(mPlaybackListener);
        setVisibility(GONE);
    }

    private void setProgress(long currentPosition, long duration, int cachePercent) {
        // A negative value means leave that field unchanged. Duration is applied first so the
        // position is scaled against the new max and duration.
        if (duration >= 0) {
            setDuration(duration);
        }
        if (currentPosition >= 0) {
            setCurrentPosition(currentPosition);
        }

        if (cachePercent >= 0) {
            setCachePercent(cachePercent);
        }
    }

    private void syncProgress() {
        if (controller != null) {
            Player player = controller.player();
            // Reads all three values straight from the player, but only while it is in a playback
            // state.
            if (player != null && player.isInPlaybackState()) {
                setProgress(player.getCurrentPosition(), player.getDuration(), player.getBufferedPercentage());
            }
        }
    }

    /**
     * Positions are milliseconds derived from the bar fraction. onUserSeekStop receives the drag's
     * start position, then the released position.
     */
    public interface OnUserSeekListener {
        void onUserSeekStart(long position);

        void onUserSeekStop(long position, long time1);

        void onUserSeekPeeking(long position);
    }
}
