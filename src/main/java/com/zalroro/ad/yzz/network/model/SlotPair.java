/*
 * Pairs two AdTemplate values, first and second; fromJson fills the pair, and each getter returns
 * the imported helper's result cast to AdTemplate, with null passing the cast.
 */
package com.zalroro.ad.yzz.network.model;

import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0;

import org.json.JSONObject;

public final class SlotPair extends JsonModel {

    public AdTemplate first;
    public AdTemplate second;

    public final AdTemplate getSecond() {
        return (AdTemplate) Abeea493da710e86f057a62a687a9b222071bade0.l(-11028, this, null);
    }

    public final AdTemplate getFirst() {
        return (AdTemplate) Abeea493da710e86f057a62a687a9b222071bade0.l(-11027, this, null);
    }

    @Override
    public void fromJson(JSONObject json) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-11025, this, json);
    }
}
