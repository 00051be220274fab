// Stand-in for the player kit playback controller: joins a video view to a player and passes the player's events to the listeners.
package com.bytedance.playerkit.player.playback;

import com.bytedance.playerkit.player.Player;
import com.bytedance.playerkit.utils.event.Dispatcher;

public class PlaybackController {

    private final Dispatcher dispatcher = new Dispatcher();
    private final Player player = new Player(dispatcher);
    private VideoView videoView;

    public void bind(VideoView view) {
        if (videoView == view) {
            return;
        }
        unbind();
        videoView = view;
        if (view != null) {
            view.onBindController(this);
        }
    }

    public void unbind() {
        VideoView view = videoView;
        videoView = null;
        if (view != null) {
            view.onUnbindController(this);
        }
    }

    /** Prepares the bound view's source (duration unknown) and starts it. */
    public void startPlayback() {
        if (videoView != null && videoView.getDataSource() != null) {
            if (player.getDataSource() != videoView.getDataSource()) {
                player.prepare(videoView.getDataSource(), 0);
            }
            player.start();
        }
    }

    public void pausePlayback() {
        player.pause();
    }

    public Player player() {
        return player;
    }

    public VideoView videoView() {
        return videoView;
    }

    public void addPlaybackListener(Dispatcher.EventListener listener) {
        dispatcher.addEventListener(listener);
    }

    public void removePlaybackListener(Dispatcher.EventListener listener) {
        dispatcher.removeEventListener(listener);
    }
}
