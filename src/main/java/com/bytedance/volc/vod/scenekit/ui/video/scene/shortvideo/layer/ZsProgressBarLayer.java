/*
 * Draws a ZsSeekBar layer over the short-video player and keeps it in step with playback. The
 * layer registers its event listener when a controller is bound; unbinding removes the listener
 * and hides the bar. Events show, hide or update the bar, and show() also reads the position
 * straight from the player. While the user drags, the layer tagged "business" hides its content;
 * on release the content returns, the player seeks, and a report goes to the ShortVideoListener
 * given to the constructor.
 */
package com.bytedance.volc.vod.scenekit.ui.video.scene.shortvideo.layer;

import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.playerkit.player.Player;
import com.bytedance.playerkit.player.event.InfoBufferingUpdate;
import com.bytedance.playerkit.player.event.InfoProgressUpdate;
import com.bytedance.playerkit.player.playback.PlaybackController;
import com.bytedance.playerkit.utils.event.Dispatcher;
import com.bytedance.playerkit.utils.event.Event;
import com.bytedance.volc.vod.scenekit.R;
import com.bytedance.volc.vod.scenekit.ui.video.layer.base.BaseLayer;
import com.bytedance.volc.vod.scenekit.ui.video.scene.shortvideo.listener.ShortVideoListener;
import com.bytedance.volc.vod.scenekit.ui.video.scene.shortvideo.widget.ZsSeekBar;

import java.util.Map;

public class ZsProgressBarLayer extends BaseLayer {

    private ZsSeekBar mSeekBar;

    private ShortVideoListener listener;

    public ZsProgressBarLayer(ShortVideoListener shortVideoListener) {
        super();
        listener = shortVideoListener;
    }

    /**
     * A negative argument means leave that value unchanged, so a progress event passes -1 for
     * percent and a buffering event passes -1 for position and duration; for example
     * setProgress(-1, -1, 40) only sets the cache percent to 40. Nothing happens before createView
     * has set mSeekBar.
     */
    private void setProgress(long currentPosition, long duration, int percent) {
        if (mSeekBar != null) {
            if (duration >= 0) {
                mSeekBar.setDuration(duration);
            }
            if (currentPosition >= 0) {
                mSeekBar.setCurrentPosition(currentPosition);
            }
            if (percent >= 0) {
                mSeekBar.setCachePercent(percent);
            }
        }
    }

    // Shows, hides or updates the seek bar depending on the player and playback event codes
    private final Dispatcher.EventListener mPlaybackListener = new Dispatcher.EventListener() {
        @Override
        public void onEvent(Event event) {
            switch (event.code()) {
                case 3004:
                    show();
                    break;
                case 2005:
                case 2006:
                case 2007:
                case 2009:
                    dismiss();
                    break;
                case 2004:
                    syncProgress();
                    break;
                // Syncs before it may hide the bar, so the final position is written; a looping
                // player keeps the bar visible.
                case 2008:
                    syncProgress();
                    Player player2 = player();
                    if (player2 != null && !player2.isLooping()) {
                        dismiss();
                    }
                    break;
                case 3012:
                    InfoProgressUpdate progressUpdate = event.cast(InfoProgressUpdate.class);
                    setProgress(progressUpdate.currentPosition, progressUpdate.duration, -1);
                    break;
                case 3009:
                    InfoBufferingUpdate bufferingUpdate = event.cast(InfoBufferingUpdate.class);
                    setProgress(-1, -1, bufferingUpdate.percent);
                    break;
                // The bar appears on this event only when the owning player is paused.
                case 1003:
                    Player player = event.owner(Player.class);
                    if (player.isPaused())
                        show();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Returns without change when there is no controller, no player, or the player is not in a
     * playback state, so the bar keeps its last values; otherwise position, duration and buffered
     * percentage are all read from the player in one pass.
     */
    private void syncProgress() {
        PlaybackController controller = controller();
        if (controller == null) {
            return;
        }
        Player player = controller.player();
        if (player == null) {
            return;
        }
        if (!player.isInPlaybackState()) {
            return;
        }
        setProgress(player.getCurrentPosition(), player.getDuration(), player.getBufferedPercentage());
    }

    @Nullable
    @Override
    public View createView(@NonNull ViewGroup parent) {
        // With attachToRoot true, inflate returns the parent, so the seek bar is looked up in the
        // parent's view tree.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.vevod_zssq_progress_layer, parent, true);
        mSeekBar = view.findViewById(R.id.mediaSeekBar);
        mSeekBar.setOnSeekListener(new ZsSeekBar.OnUserSeekListener() {
            @Override
            public void onUserSeekStart(long progress) {
                if (layerHost() != null) {
                    // Finds the layer by the "business" tag and casts it to BusinessLayer, hiding
                    // its content for the length of the drag.
                    BusinessLayer businessLayer = (BusinessLayer) layerHost().findLayer("business");
                    if (businessLayer != null) {
                        businessLayer.hideContent();
                    }
                }
            }

            @Override
            public void onUserSeekPeeking(long progress) {

            }

            @Override
            public void onUserSeekStop(long progress, long newProgress) {
                Player player = player();
                if (player == null) {
                    return;
                }
                if (layerHost() != null) {
                    BusinessLayer businessLayer = (BusinessLayer) layerHost().findLayer("business");
                    if (businessLayer != null) {
                        businessLayer.showContent();
                    }
                }
                // The seek and the report happen only in a playback state; a completed player is
                // started first and then seeked, any other player is only seeked.
                if (player.isInPlaybackState()) {
                    if (player.isCompleted()) {
                        player.start();
                        player.seekTo(newProgress);
                    } else {
                        player.seekTo(newProgress);
                    }

                    // The category string is sent under the "ReaderSettingOperation" key through
                    // the listener's buriedPoint, once per finished drag that led to a seek.
                    Map params = new ArrayMap<>();
                    params.put("reader_setting_category","视频播放器进度条滑动");
                    listener.buriedPoint("ReaderSettingOperation",params);
                }
            }
        });
        return view;
    }

    @Override
    public void onBindPlaybackController(@NonNull PlaybackController controller) {
        controller.addPlaybackListener(mPlaybackListener);
    }

    @Override
    public void onUnbindPlaybackController(@NonNull PlaybackController controller) {
        controller.removePlaybackListener(mPlaybackListener);
        // Hides the bar so it is not left showing after its controller is gone.
        dismiss();
    }

    @Override
    public void show() {
        super.show();
        // Syncing right after showing replaces stale values with the player's current position,
        // duration and buffer.
        syncProgress();
    }

    @Override
    public String tag() {
        // The host uses this tag to look up this layer, as this class looks up "business".
        return "zssq_progress";
    }
}
