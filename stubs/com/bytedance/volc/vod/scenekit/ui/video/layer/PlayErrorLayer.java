// Stand-in for the video scene kit play error layer: an empty full-size view, shown when the player reports an error (2009).
package com.bytedance.volc.vod.scenekit.ui.video.layer;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.playerkit.player.playback.PlaybackController;
import com.bytedance.playerkit.utils.event.Dispatcher;
import com.bytedance.volc.vod.scenekit.ui.video.layer.base.BaseLayer;

public class PlayErrorLayer extends BaseLayer {

    private final Dispatcher.EventListener listener = event -> {
        if (event.code() == 2009) {
            show();
        } else if (event.code() == 2003) {
            dismiss();
        }
    };

    @Override
    public View createView(ViewGroup parent) {
        FrameLayout view = new FrameLayout(parent.getContext());
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    @Override
    public void onBindPlaybackController(PlaybackController controller) {
        controller.addPlaybackListener(listener);
    }

    @Override
    public void onUnbindPlaybackController(PlaybackController controller) {
        controller.removePlaybackListener(listener);
    }

    @Override
    public String tag() {
        return "play_error";
    }
}
