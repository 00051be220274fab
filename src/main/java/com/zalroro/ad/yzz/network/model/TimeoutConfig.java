/*
 * Holds two long settings, cacheTimeout and thresholdPercent, with non-zero starting values;
 * fromJson fills them, and each getter returns what the imported helper yields for this instance.
 */
package com.zalroro.ad.yzz.network.model;

import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0;

import org.json.JSONObject;

public final class TimeoutConfig extends JsonModel {

    /**
     * Start at 100 and 70 instead of 0, so an instance never filled from JSON still holds these
     * values in its fields.
     */
    public long cacheTimeout = 100;
    public long thresholdPercent = 70;

    public final long getThresholdPercent() {
        return Abeea493da710e86f057a62a687a9b222071bade0.j(-11136, this, null);
    }

    public final long getCacheTimeout() {
        return Abeea493da710e86f057a62a687a9b222071bade0.j(-11135, this, null);
    }

    @Override
    public void fromJson(JSONObject json) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-11133, this, json);
    }
}
