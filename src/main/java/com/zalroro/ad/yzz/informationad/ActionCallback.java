/*
 * Implements the AdHelper callback for one AdItem at a list position. onSuccess, onFailure and
 * onComplete pass this object to the static v call, each with its own negative integer. Only that
 * integer tells the three outcomes apart.
 */
package com.zalroro.ad.yzz.informationad;

import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0;
import com.ad.bean.AdItem;
import com.zalroro.ad.yzz.help.AdHelper;

public final class ActionCallback implements AdHelper.AdHelperCallback {

    /**
     * The position, helper and item are final and set once by the constructor, so each callback
     * stays tied to a single item.
     */
    public final int position;

    public final AdHelper helper;
    public final AdItem item;

    public ActionCallback(AdHelper helper, int position, AdItem item) {
        this.helper = helper;
        this.position = position;
        this.item = item;
    }

    @Override
    public void onSuccess() {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-13089, this, null);
    }

    @Override
    public void onFailure() {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-13092, this, null);
    }

    @Override
    public void onComplete() {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-13091, this, null);
    }
}
