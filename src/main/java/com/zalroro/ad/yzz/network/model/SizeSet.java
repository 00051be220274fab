/*
 * Holds four Size variants, xlarge, large, medium and small, as public fields that start null.
 * fromJson fills them, and each getter returns the imported helper's result cast to Size.
 */
package com.zalroro.ad.yzz.network.model;

import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0;

import org.json.JSONObject;

public final class SizeSet extends JsonModel {

    public Size xlarge;

    public Size medium;

    public Size small;

    public Size large;

    /**
     * A null from the helper passes the Size cast, so callers should check the result before use;
     * the same holds for the other three getters.
     */
    public final Size getXlarge() {
        return (Size) Abeea493da710e86f057a62a687a9b222071bade0.l(-11116, this, null);
    }

    public final Size getLarge() {
        return (Size) Abeea493da710e86f057a62a687a9b222071bade0.l(-11115, this, null);
    }

    public final Size getMedium() {
        return (Size) Abeea493da710e86f057a62a687a9b222071bade0.l(-11110, this, null);
    }

    public final Size getSmall() {
        return (Size) Abeea493da710e86f057a62a687a9b222071bade0.l(-11109, this, null);
    }

    @Override
    public void fromJson(JSONObject json) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-11113, this, json);
    }
}
