// Stand-in for the video scene kit cover image layer: shows nothing.
package com.bytedance.volc.vod.scenekit.ui.video.scene.shortvideo.layer;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.volc.vod.scenekit.ui.video.layer.base.BaseLayer;

public class ShortVideoCoverLayer extends BaseLayer {

    @Override
    public View createView(ViewGroup parent) {
        return null;
    }

    @Override
    public String tag() {
        return "short_video_cover";
    }
}
