/*
 * A NativeAdRenderer whose three interface methods each forward this and their arguments to a
 * static v call on Abeea493da710e86f057a62a687a9b222071bade0 with a distinct negative constant. It
 * has no fields, so any state lives behind that call.
 */
package com.zalroro.ad.yzz.help.callback;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.ad.bean.AdItem;
import com.ad.splash.manager.AdSession;
import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0;

import java.util.List;

/**
 * 信息流广告渲染器，实现NativeAdRenderer接口
 */
public final class NativeAdDispatcher implements NativeAdRenderer {
    @Override
    public void bindView(Context context, AdItem item, View container, List<View> clickViews, int index, ItemEventListener listener) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-13004, this, context, item, container, clickViews, index, listener);

    }

    @Override
    public void render(FrameLayout container,Context context, AdItem item) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-13003, this, container, context, item);

    }
    @Override
    public void setAdListener(AdSession session) {
        // The session is passed on as is; this class keeps no reference to it.
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12998, this, session);

    }

}
