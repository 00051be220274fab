package com.zalroro.ad.yzz.network.model;

import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0;

import org.json.JSONObject;

// Method bodies are resolved at runtime by the protection layer through their numeric ids.
public final class TextPair extends JsonModel {
    /**
     * A key and a value, both null until fromJson sets them.
     */
    public String key;
    public String value;

    @Override
    public void fromJson(JSONObject jsonObject) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-10837, this, jsonObject);
    }

    public final String getKey() {
        // Each getter has its own id. Swapping -10840 and -10839 swaps which body each getter
        // runs.
        return (String) Abeea493da710e86f057a62a687a9b222071bade0.l(-10840, this, null);
    }

    public final String getValue() {
        return (String) Abeea493da710e86f057a62a687a9b222071bade0.l(-10839, this, null);
    }
}
