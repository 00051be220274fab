// Stand-in for the player kit layer: a view on top of the video view, made on first show, told when a controller binds.
package com.bytedance.playerkit.player.playback;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.playerkit.player.Player;

public abstract class VideoLayer {

    private VideoLayerHost host;
    private PlaybackController controller;
    private View view;

    public abstract View createView(ViewGroup parent);

    public abstract String tag();

    public void onBindPlaybackController(PlaybackController controller) {
    }

    public void onUnbindPlaybackController(PlaybackController controller) {
    }

    public void show() {
        VideoView videoView = host == null ? null : host.videoView();
        if (view == null && videoView != null) {
            view = createView(videoView);
            if (view != null && view != videoView && view.getParent() == null) {
                videoView.addView(view);
            }
        }
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    public void dismiss() {
        if (view != null && view != (host == null ? null : host.videoView())) {
            view.setVisibility(View.GONE);
        }
    }

    public VideoLayerHost layerHost() {
        return host;
    }

    public PlaybackController controller() {
        return controller;
    }

    public Player player() {
        return controller == null ? null : controller.player();
    }

    void setHost(VideoLayerHost layerHost) {
        host = layerHost;
    }

    void bindController(PlaybackController playbackController) {
        controller = playbackController;
        onBindPlaybackController(playbackController);
    }

    void unbindController(PlaybackController playbackController) {
        onUnbindPlaybackController(playbackController);
        controller = null;
    }
}
