/*
 * Holds a JSON-parsed pair: a SlotConfig under template and an AdConfig2 under material. fromJson
 * and both getters hand this object to the Abeea493da710e86f057a62a687a9b222071bade0 class, which
 * produces their effect and results.
 */
package com.zalroro.ad.yzz.network.model;

import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0;

import org.json.JSONObject;

public final class AdExtra extends JsonModel {
    public SlotConfig template;
    public AdConfig2 material;

    @Override
    public void fromJson(final JSONObject obj) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-11241, this, obj);
    }

    public final SlotConfig getTemplate() {
        return (SlotConfig) Abeea493da710e86f057a62a687a9b222071bade0.l(-11244, this, null);
    }

    public final AdConfig2 getMaterial() {
        return (AdConfig2) Abeea493da710e86f057a62a687a9b222071bade0.l(-11243, this, null);
    }
}
