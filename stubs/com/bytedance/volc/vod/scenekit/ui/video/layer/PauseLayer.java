// Stand-in for the video scene kit pause layer: shows nothing.
package com.bytedance.volc.vod.scenekit.ui.video.layer;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.volc.vod.scenekit.ui.video.layer.base.BaseLayer;
import com.bytedance.volc.vod.scenekit.ui.video.scene.shortvideo.listener.ShortVideoListener;

public class PauseLayer extends BaseLayer {

    public PauseLayer(ShortVideoListener listener) {
    }

    @Override
    public View createView(ViewGroup parent) {
        return null;
    }

    @Override
    public String tag() {
        return "pause";
    }
}
