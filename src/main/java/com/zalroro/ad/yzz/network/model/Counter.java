/*
 * Wraps a single int count that fromJson fills and getCount returns through the imported helper
 * called with this instance.
 */
package com.zalroro.ad.yzz.network.model;

import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0;

import org.json.JSONObject;

public final class Counter extends JsonModel {

    public int count;

    public final int getCount() {
        return Abeea493da710e86f057a62a687a9b222071bade0.i(-11134, this, null);
    }

    @Override
    public void fromJson(JSONObject json) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-11107, this, json);
    }
}
