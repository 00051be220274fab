// Stand-in for the video scene kit loading spinner layer: shows nothing.
package com.bytedance.volc.vod.scenekit.ui.video.layer;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.volc.vod.scenekit.ui.video.layer.base.BaseLayer;

public class LoadingLayer extends BaseLayer {

    @Override
    public View createView(ViewGroup parent) {
        return null;
    }

    @Override
    public String tag() {
        return "loading";
    }
}
