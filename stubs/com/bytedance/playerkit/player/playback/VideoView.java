// Stand-in for the player kit video view: an empty frame that holds a media source, its layer host and a bound controller.
package com.bytedance.playerkit.player.playback;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Surface;
import android.widget.FrameLayout;

import com.bytedance.playerkit.player.source.MediaSource;

import java.util.concurrent.CopyOnWriteArrayList;

public class VideoView extends FrameLayout {

    public interface VideoViewListener {

        void onVideoViewBindController(PlaybackController controller);

        void onVideoViewUnbindController(PlaybackController controller);

        class Adapter implements VideoViewListener {

            @Override
            public void onVideoViewBindController(PlaybackController controller) {
            }

            @Override
            public void onVideoViewUnbindController(PlaybackController controller) {
            }
        }
    }

    private final CopyOnWriteArrayList<VideoViewListener> listeners = new CopyOnWriteArrayList<>();
    private MediaSource dataSource;
    private VideoLayerHost layerHost;
    private PlaybackController controller;

    public VideoView(Context context) {
        super(context);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bindDataSource(MediaSource source) {
        dataSource = source;
    }

    public MediaSource getDataSource() {
        return dataSource;
    }

    /** No surface: nothing is shown. */
    public Surface getSurface() {
        return null;
    }

    public void stopPlayback() {
        if (controller != null) {
            controller.pausePlayback();
            controller.unbind();
        }
    }

    public VideoLayerHost layerHost() {
        return layerHost;
    }

    void setLayerHost(VideoLayerHost host) {
        layerHost = host;
    }

    public void addVideoViewListener(VideoViewListener listener) {
        listeners.add(listener);
    }

    void onBindController(PlaybackController playbackController) {
        controller = playbackController;
        if (layerHost != null) {
            layerHost.onBindController(playbackController);
        }
        for (VideoViewListener listener : listeners) {
            listener.onVideoViewBindController(playbackController);
        }
    }

    void onUnbindController(PlaybackController playbackController) {
        controller = null;
        if (layerHost != null) {
            layerHost.onUnbindController(playbackController);
        }
        for (VideoViewListener listener : listeners) {
            listener.onVideoViewUnbindController(playbackController);
        }
    }

    public void setDisplayAspectRatio(float ratio) {
    }

    public void setDisplayMode(int mode) {
    }

    public void selectDisplayView(int type) {
    }

    public void setPlayScene(int scene) {
    }
}
