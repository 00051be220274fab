/*
 * Base implementation of ItemEventListener. onItemSelected is empty, and the seven other callbacks
 * forward this and their arguments to the dispatcher. Being concrete, it can be used as is or
 * subclassed to override only some callbacks.
 */
package com.zalroro.ad.yzz.help.callback;

import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0;
import com.ad.bean.AdItem;

public class ItemEventAdapter implements ItemEventListener {

    @Override
    public void onItemSelected(AdItem ad, int index) {
        // Does nothing by default; subclasses override it.
    }

    /**
     * A subclass that overrides any of these forwarding methods without calling super skips the
     * dispatched default entirely.
     */
    @Override
    public void onStateChanged(boolean start, boolean isPlaying) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-16091, this, start, isPlaying);
    }

    @Override
    public void onItemNamed(String name, AdItem ad, int index) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-16092, this, name, ad, index);
    }

    @Override
    public void onProgress(float startY, AdItem ad, int index) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-16090, this, startY, ad, index);
    }

    @Override
    public void onItemAdded(AdItem ad, int index) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-16086, this, ad, index);
    }

    @Override
    public void onItemUpdated(AdItem ad, int index) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-16088, this, ad, index);
    }

    @Override
    public void onItemRemoved(AdItem ad, int index) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-16085, this, ad, index);
    }

    @Override
    public void onItemRangeChanged(AdItem ad, int start, int count) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-16089, this, ad, start, count);
    }
}
