/*
 * Baidu native-ad interaction listener bound at construction to one AdItem, an ItemEventListener
 * and a list position. Each click, exposure and status callback forwards to the dispatcher with
 * this, which is how the callbacks without arguments still reach that item and position.
 */
package com.zalroro.ad.yzz.help.callback;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0;
import com.ad.bean.AdItem;

public final class BaiduAdListener implements NativeResponse.AdInteractionListener {

    /**
     * Final fields captured once, so an instance serves only the ad it was built for.
     */
    public final AdItem item;
    public final ItemEventListener listener;
    public final int position;

    public BaiduAdListener(AdItem adItem, ItemEventListener listener, int adPosition) {
        item = adItem;
        this.listener = listener;
        position = adPosition;
    }

    @Override
    public void onAdClick() {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12970, this, null);
    }

    @Override
    public void onAdUnionClick() {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12969, this, null);
    }

    @Override
    public void onADExposed() {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12973, this, null);
    }

    @Override
    public void onADExposureFailed(int i) {
        // The int is the SDK's exposure failure code, passed through unchanged.
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12976, this, i);
    }

    @Override
    public void onADStatusChanged() {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12975, this, null);
    }
}
