/*
 * Overlay control bar for a VideoPlayer. It inflates its views and turns clicks and seek-bar drags
 * into player calls. It reacts to the integer play-state codes passed to onPlayStateChanged by
 * swapping icons, showing the center play button, and starting or stopping two main-thread
 * runnables: progressRunnable repaints remaining time and progress once a second until removed,
 * and hideRunnable hides the controls. setVideoPlayer must be called before any click, drag or
 * state change that reads the player, and setInfo supplies the placeholder image and the stored
 * mute flag. Start, progress and end events go to a weakly held MediaPlayerListener.
 */
package com.galtedor.adsdk.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.galtedor.adsdk.R;
import com.galtedor.adsdk.comm.LogUtils;
import com.galtedor.adsdk.comm.image.SimpleImageLoadTask;
import com.galtedor.adsdk.video.ui.BaseControlView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.lang.ref.WeakReference;

public class VideoControl extends BaseControlView implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    private static final String TAG = "VideoControl";

    private LinearLayout controlBottomLayout;
    private ImageView startButton;
    private SeekBar seekBar;
    private TextView timeText;
    private VideoPlayer player;

    /**
     * Bound to the main looper so both runnables touch views on the UI thread, whichever thread
     * posts them.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    private ImageView placeholderImage;
    private ImageView centerPlayButton;
    private ImageView muteButton;

    /**
     * When false, setReadPlay keeps the center play button hidden whatever visibility is asked
     * for.
     */
    private boolean autoPauseVisible = true;

    /**
     * Held weakly so this view does not keep the listener alive; each notify method checks both
     * for no listener and for a cleared reference before calling it.
     */
    private WeakReference<MediaPlayerListener> mediaListener;

    /**
     * Besides naming the placeholder image through its tag, its looping flag serves as the stored
     * mute state for isMuted and setMute.
     */
    private VideoConfig2 info;

    // 进度更新逻辑（更新剩余时间和进度条，每秒一次）
    private Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            int currentPosition = player.getCurrentPosition();
            int duration = player.getDuration();
            // Remaining time is duration minus position, e.g. 60000 and 15000 give 45000 to
            // format; the runnable then reposts itself, so it repeats every second until removed.
            timeText.setText(TimeFormatter.formatTime(duration - currentPosition));
            syncProgress();
            handler.postDelayed(progressRunnable, 1000L);
        }
    };

    // 隐藏逻辑（仅负责隐藏）
    private Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            // Acts only while the bottom bar is shown, so a late run after the bar is already
            // hidden changes nothing.
            if (controlBottomLayout.getVisibility() == VISIBLE) {
                setControlsVisible(false);
            }
        }
    };

    public VideoControl(Context context) {
        this(context, null, 0);
    }

    public VideoControl(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void notifyPlayComplete() {
        LogUtils.log(TAG, "VideoControl onVideoPlayComplete");
        if (mediaListener != null && mediaListener.get() != null) {
            LogUtils.log(TAG, "VideoControl onVideoPlayComplete Ref");
            mediaListener.get().onVideoEnd();
        }
    }

    private void notifyPlayStart() {
        LogUtils.log(TAG, "VideoControl onVideoPlayStart");
        if (mediaListener != null && mediaListener.get() != null) {
            LogUtils.log(TAG, "VideoControl onVideoPlayStart Ref");
            mediaListener.get().onVideoStart();
        }
    }

    private void notifyProgress(long playLength, long watchLength) {
        LogUtils.log(TAG, "VideoControl onVidePlay");
        if (mediaListener != null && mediaListener.get() != null) {
            LogUtils.log(TAG, "VideoControl onVidePlay Ref");
            mediaListener.get().onProgress(playLength, watchLength);
        }
    }

    /**
     * 初始化视图
     *
     * @param context
     */
    @Override
    public void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.mh_video_play_control, this, true);
        controlBottomLayout = (LinearLayout) findViewById(R.id.control_bottom_layout);
        startButton = (ImageView) findViewById(R.id.control_start_btn);
        seekBar = (SeekBar) findViewById(R.id.control_seekbar);
        timeText = (TextView) findViewById(R.id.mh_control_time);
        placeholderImage = (ImageView) findViewById(R.id.mh_placeiv);
        centerPlayButton = (ImageView) findViewById(R.id.control_center_play);
        muteButton = (ImageView) findViewById(R.id.mh_sdk_reward_mute);
        bindClickListeners();
    }

    public void setControlsVisible(boolean visible) {
    }

    private void bindClickListeners() {
        startButton.setOnClickListener(this);
        seekBar.setOnSeekBarChangeListener(this);
        centerPlayButton.setOnClickListener(this);
        muteButton.setOnClickListener(this);
    }

    /**
     * 同步进度条和缓冲进度
     */
    private void syncProgress() {
        int currentPosition = player.getCurrentPosition();
        int duration = player.getDuration();
        int bufferPercentage = player.getBufferPercentage();
        // Scales position to a percentage: 30000 of a 60000 duration gives 50; the buffer
        // percentage goes straight into the secondary progress.
        seekBar.setProgress((int) (currentPosition * 100f / duration));
        seekBar.setSecondaryProgress(bufferPercentage);
    }

    @Override
    public boolean isMuted() {
        // Mute state is read back from info's looping flag; with no info set the control reports
        // muted.
        if (info != null) {
            return info.isLooping();
        }
        return true;
    }

    @Override
    public void onPlayReset() {
        // Stops both timers first so no queued tick repaints the bar after it is zeroed.
        removeProgressCallbacks();
        removeHideCallbacks();
        seekBar.setProgress(0);
        seekBar.setSecondaryProgress(0);
        placeholderImage.setVisibility(View.VISIBLE);
    }

    @Override
    public void restart() {
        try {
            if (player != null) {
                // Rewinds by seeking to 0; any exception from the player is printed and swallowed.
                player.seekTo(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void removeProgressCallbacks() {
        handler.removeCallbacks(progressRunnable);
    }

    public void removeHideCallbacks() {
        handler.removeCallbacks(hideRunnable);
    }

    @Override
    public VideoConfig2 getInfo() {
        return info;
    }

    @Override
    public VideoPlayer getVideoPlayer() {
        return player;
    }

    /**
     * 按钮点击事件
     *
     * @param v
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v.getId() == R.id.control_center_play) {
            try {
                // State 2 starts playback, state 0 attaches the player first, and any other state
                // resumes; the center button is hidden afterwards even if the call threw.
                if (player.getCurrStatus() == 2) {
                    player.startPlayback();
                } else if (player.getCurrStatus() == 0) {
                    player.attachPlayer();
                } else {
                    player.resumePlayback();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            setReadPlay(GONE);
        } else if (v.getId() == R.id.mh_sdk_reward_mute) {
            // Toggles against isMuted, so with no info set (reported as muted) the first tap
            // unmutes.
            setMute(!isMuted());
        } else if (v.getId() == R.id.control_start_btn) {
            // States 3 and 5 pause; 4, 6, -1 and 7 resume; any other state ignores the tap.
            if (player.getCurrStatus() == 3 || player.getCurrStatus() == 5) {
                try {
                    player.pausePlayback();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (player.getCurrStatus() == 4 || player.getCurrStatus() == 6 || player.getCurrStatus() == -1) {
                try {
                    player.resumePlayback();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (player.getCurrStatus() == 7) {
                try {
                    player.resumePlayback();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (v == this) {
            // Tapping the control itself toggles the bar only in states 3 to 6 and restarts the
            // 2.5 second auto-hide countdown.
            if (player.getCurrStatus() == 3
                    || player.getCurrStatus() == 4
                    || player.getCurrStatus() == 5
                    || player.getCurrStatus() == 6) {
                setControlsVisible(controlBottomLayout.getVisibility() != View.VISIBLE);
                handler.removeCallbacks(hideRunnable);
                handler.postDelayed(hideRunnable, 2500L);
            }
        }
        // Click tracking runs after every branch, including taps that changed nothing.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 拖动进度条
     *
     * @param seekBar
     * @param i
     * @param b
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        // Time label and listener follow the thumb: progress 25 on a 60000 ms video gives
        // watchLength 15000 and remaining 45000. The user flag is not checked, so this also runs
        // when code sets the progress, as syncProgress and onPlayReset do.
        long watchLength = (long) (player.getDuration() * seekBar.getProgress() / 100f);
        int duration = player.getDuration();
        timeText.setText(TimeFormatter.formatTime(duration - (int) watchLength));
        notifyProgress(duration, watchLength);
    }

    /**
     * 开始拖动
     *
     * @param seekBar
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Stops both timers while dragging so the once-a-second tick neither moves the thumb nor
        // hides the bar under the finger.
        handler.removeCallbacks(hideRunnable);
        handler.removeCallbacks(progressRunnable);
    }

    /**
     * 完成拖动
     *
     * @param seekBar
     */
    @Override
    @SensorsDataInstrumented
    public void onStopTrackingTouch(SeekBar seekBar) {
        // In states 4 or 6 playback is resumed before seeking, so releasing the thumb also
        // restarts a paused video.
        if (player.getCurrStatus() == 6 || player.getCurrStatus() == 4) {
            player.resumePlayback();
        }
        long watchLength = (long) (player.getDuration() * seekBar.getProgress() / 100f);
        player.seekTo((int) watchLength);
        // If the player is in state 7, the one that triggers notifyPlayComplete, and the thumb is
        // short of 100, playback is paused at the new position.
        if (player.getCurrStatus() == 7 && seekBar.getProgress() < 100) {
            player.pausePlayback();
        }
        // Restarts the auto-hide countdown and the progress ticks that onStartTrackingTouch
        // removed.
        handler.postDelayed(hideRunnable, 2500L);
        handler.post(progressRunnable);
        SensorsDataAutoTrackHelper.trackViewOnClick(seekBar);
    }

    @Override
    public void setAutoPauseVisible(boolean visible) {
        autoPauseVisible = visible;
        if (!visible) {
            setReadPlay(GONE);
        }
    }

    /**
     * 设置视频信息
     *
     * @param info
     */
    @Override
    public void setInfo(VideoConfig2 info) {
        this.info = info;
        // info must be non-null here; its tag is handed to the image loader to fill the
        // placeholder.
        new SimpleImageLoadTask(placeholderImage).loadImage(info.getTag());
    }

    /**
     * 设置播放器监听
     *
     * @param videoPlayListener
     */
    @Override
    public void setMediaPlayListener(MediaPlayerListener videoPlayListener) {
        if (videoPlayListener == null) {
            this.mediaListener = null;
        } else {
            this.mediaListener = new WeakReference<>(videoPlayListener);
        }
    }

    /**
     * 设置静音
     *
     * @param mute
     */
    @Override
    public void setMute(boolean mute) {
        if (this.info != null) {
            // The mute flag is stored in info's looping field, which isMuted reads back; the
            // button is selected when sound is on.
            this.info.setLooping(mute);
        }
        player.setVolume(mute);
        muteButton.setSelected(!mute);
    }

    /**
     * 设置控件显示
     *
     * @param visibility
     */
    @Override
    public void setMuteTimeVisible(int visibility) {
        if (timeText != null) {
            timeText.setVisibility(visibility);
        }
        if (muteButton != null) {
            muteButton.setVisibility(visibility);
        }
    }

    @Override
    public void setReadPlay(int visibility) {
        if (autoPauseVisible) {
            if (centerPlayButton != null) {
                centerPlayButton.setVisibility(visibility);
            }
        } else {
            if (centerPlayButton != null) {
                centerPlayButton.setVisibility(GONE);
            }
        }
    }

    @Override
    public void setVideoPlayer(VideoPlayer player) {
        this.player = player;
    }

    /**
     * 控件状态管理
     *
     * @param playState
     */
    @Override
    public void onPlayStateChanged(int playState) {
        // Each integer state sets the icon, the center button and the timers; codes not listed are
        // ignored.
        switch (playState) {
            // State -1 shows the play icon and the center button and stops both timers.
            case -1:
                setReadPlay(VISIBLE);
                handler.removeCallbacks(progressRunnable);
                handler.removeCallbacks(hideRunnable);
                setControlsVisible(false);
                startButton.setImageResource(R.drawable.mh_sdk_video_play);
                break;
            case 0:
                placeholderImage.setVisibility(View.VISIBLE);
                setReadPlay(VISIBLE);
                break;
            case 1:
                setReadPlay(GONE);
                break;
            case 2: {
                // Shows the remaining time and reports progress once, keeps the bar up by
                // cancelling auto-hide, then fires the start notification.
                setReadPlay(GONE);
                startButton.setImageResource(R.drawable.mh_sdk_video_play);
                int currentPosition = player.getCurrentPosition();
                int duration = player.getDuration();
                timeText.setText(TimeFormatter.formatTime(duration - currentPosition));
                notifyProgress(duration, currentPosition);
                handler.removeCallbacks(hideRunnable);
                setControlsVisible(true);
                notifyPlayStart();
                break;
            }
            case 3:
                // Hides the placeholder and starts the once-a-second progress ticks; hideRunnable
                // is posted with no delay, so the bar is hidden right away.
                placeholderImage.setVisibility(View.GONE);
                setReadPlay(GONE);
                startButton.setImageResource(R.drawable.mh_sdk_video_pause);
                handler.post(progressRunnable);
                handler.post(hideRunnable);
                break;
            case 4:
            case 6:
                // States 4 and 6 show the play icon and the center button, and keep the bar up by
                // cancelling auto-hide.
                setReadPlay(VISIBLE);
                startButton.setImageResource(R.drawable.mh_sdk_video_play);
                handler.removeCallbacks(hideRunnable);
                setControlsVisible(true);
                break;
            case 5:
                setReadPlay(GONE);
                startButton.setImageResource(R.drawable.mh_sdk_video_pause);
                break;
            case 7:
                setReadPlay(VISIBLE);
                startButton.setImageResource(R.drawable.mh_sdk_video_play);
                // Stops both timers before telling the listener the video ended, so no later tick
                // repaints the finished progress.
                handler.removeCallbacks(progressRunnable);
                handler.removeCallbacks(hideRunnable);
                setControlsVisible(true);
                notifyPlayComplete();
                break;
            case 11:
                // 停止所有回调
                handler.removeCallbacks(progressRunnable);
                handler.removeCallbacks(hideRunnable);
                break;

            default:
                break;
        }
    }
}
