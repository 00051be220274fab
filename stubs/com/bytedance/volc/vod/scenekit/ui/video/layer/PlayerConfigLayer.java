// Stand-in for the video scene kit player settings layer: shows nothing.
package com.bytedance.volc.vod.scenekit.ui.video.layer;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.volc.vod.scenekit.ui.video.layer.base.BaseLayer;

public class PlayerConfigLayer extends BaseLayer {

    @Override
    public View createView(ViewGroup parent) {
        return null;
    }

    @Override
    public String tag() {
        return "player_config";
    }
}
