/*
 * Holds an int switchValue that fromJson fills and exposes it as a boolean through isSwitchOn. The
 * int-to-boolean answer comes from the imported helper call, not from a comparison written here.
 */
package com.zalroro.ad.yzz.network.model;

import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0;

import org.json.JSONObject;

public final class SwitchConfig extends JsonModel {

    public int switchValue;

    public final boolean isSwitchOn() {
        return Abeea493da710e86f057a62a687a9b222071bade0.z(-11117, this, null);
    }

    @Override
    public void fromJson(JSONObject json) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-11118, this, json);
    }
}
