/*
 * Keeps a per-ad-id count map and a current state field. canShow, increment, decrement and reset
 * each forward to the protection SDK's dispatcher together with this, which is how the map and
 * state are reached there.
 */
package com.zalroro.ad.yzz.help;

import android.content.Context;

import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0;
import com.ad.bean.AdItem;

import java.util.HashMap;

public final class AdStateCounter {

    public final HashMap<String, Integer> counts = new HashMap<>();
    public final int stateIdle = 1;
    public final int stateLoading = 2;
    public final int stateShown = 3;
    /**
     * Starts at 0, which matches none of the three state constants until something assigns it.
     */
    public int currentState;

    public AdStateCounter() {
    }

    public final boolean canShow(Context context, AdItem ad) {
        return Abeea493da710e86f057a62a687a9b222071bade0.z(-12831, this, context, ad);
    }

    public final void increment(String adId) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12832, this, adId);
    }

    public final void decrement(String adId) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12826, this, adId);
    }

    /**
     * Having no arguments, the call passes a single null to fill the argument slot.
     */
    public final void reset() {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12829, this, null);
    }
}
