/*
 * Tracker tied to one Context, which is fixed at construction, with a public enable flag that
 * starts true. isTrackable and trackEvent both forward to the runtime with this as the receiver.
 */
package com.zalroro.ad.yzz.buryingpoint.tracker;

import android.content.Context;

import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0;
import com.zalroro.ad.yzz.innerconfig.prefs.AdPageController;

import java.util.Map;

public class PageTracker extends BaseTracker {

    public final Context context;
    public boolean enable = true;

    public PageTracker(Context context) {
        this.context = context;
    }

    public final boolean isTrackable() {
        // The method has no parameters, so null fills the argument slot.
        return Abeea493da710e86f057a62a687a9b222071bade0.z(-15069, this, null);
    }

    public final void trackEvent(AdPageController adPageController, final String eventId, final Map<String, String> params) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-15070, this, adPageController, eventId, params);
    }
}
