/*
 * Base tracker whose shouldTrack forwards the context, page controller, event id and parameter map
 * under index -15043 and returns the boolean result unchanged. PageTracker extends it.
 */
package com.zalroro.ad.yzz.buryingpoint.tracker;

import android.content.Context;

import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0;
import com.zalroro.ad.yzz.innerconfig.prefs.AdPageController;

import java.util.Map;

public class BaseTracker {

    public boolean shouldTrack(Context context, AdPageController adPageController, String eventId, Map<String, String> params) {
        return Abeea493da710e86f057a62a687a9b222071bade0.z(-15043, this, context, adPageController, eventId, params);
    }
}
