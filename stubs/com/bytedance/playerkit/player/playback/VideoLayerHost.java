// Stand-in for the player kit layer host: keeps the layers of one video view and finds them by tag.
package com.bytedance.playerkit.player.playback;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class VideoLayerHost {

    private final List<VideoLayer> layers = new ArrayList<>();
    private VideoView videoView;

    public VideoLayerHost(Context context) {
    }

    public void addLayer(VideoLayer layer) {
        layers.add(layer);
        layer.setHost(this);
    }

    public VideoLayer findLayer(String tag) {
        for (VideoLayer layer : layers) {
            if (tag.equals(layer.tag())) {
                return layer;
            }
        }
        return null;
    }

    public void attachToVideoView(VideoView view) {
        videoView = view;
        view.setLayerHost(this);
    }

    VideoView videoView() {
        return videoView;
    }

    void onBindController(PlaybackController controller) {
        for (VideoLayer layer : layers) {
            layer.bindController(controller);
        }
    }

    void onUnbindController(PlaybackController controller) {
        for (VideoLayer layer : layers) {
            layer.unbindController(controller);
        }
    }
}
