/*
 * Groups a TextPair source with a SizeSet of size variants; fromJson fills both, and the two
 * getters return the imported helper's result for this instance, cast to those types.
 */
package com.zalroro.ad.yzz.network.model;

import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0;

import org.json.JSONObject;

public final class MediaInfo extends JsonModel {

    public TextPair source;

    public SizeSet sizes;

    public final SizeSet getSizes() {
        return (SizeSet) Abeea493da710e86f057a62a687a9b222071bade0.l(-11119, this, null);
    }

    public final TextPair getSource() {
        return (TextPair) Abeea493da710e86f057a62a687a9b222071bade0.l(-11114, this, null);
    }

    @Override
    public void fromJson(JSONObject json) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-11120, this, json);
    }
}
