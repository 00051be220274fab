/*
 * Express-ad interaction listener from the openadsdk SDK, tied at construction to an
 * ItemEventListener, an AdItem and a position. Click, show and render outcomes forward to the
 * dispatcher with this and the SDK's own arguments.
 */
package com.zalroro.ad.yzz.help.callback;

import android.view.View;

import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.ad.bean.AdItem;

public final class ExpressAdListener implements TTNativeExpressAd.ExpressAdInteractionListener {

    public final ItemEventListener listener;
    public final AdItem item;
    public final int position;

    /**
     * Takes the listener before the item, the reverse of BaiduAdListener's item-then-listener
     * order, so check argument order when switching between them.
     */
    public ExpressAdListener(ItemEventListener listener, AdItem item,
                             int position) {
        this.listener = listener;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onAdClicked(View view, int type) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12963, this, view, type);
    }

    @Override
    public void onAdShow(View view, int type) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12990, this, view, type);
    }

    @Override
    public void onRenderFail(View view, String msg, int code) {
        // Receives the SDK's failure message and code, passed on unchanged with the view.
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12989, this, view, msg, code);
    }

    @Override
    public void onRenderSuccess(View view, float width, float height) {
        // Width and height arrive as floats from the SDK's render result.
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12992, this, view, width, height);
    }
}
