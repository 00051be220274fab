// Stand-in for the video scene kit debug log layer: shows nothing.
package com.bytedance.volc.vod.scenekit.ui.video.layer;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.volc.vod.scenekit.ui.video.layer.base.BaseLayer;

public class LogLayer extends BaseLayer {

    @Override
    public View createView(ViewGroup parent) {
        return null;
    }

    @Override
    public String tag() {
        return "log";
    }
}
