package com.zalroro.ad.yzz.network.model;

import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0;

import org.json.JSONObject;

// Method bodies are resolved at runtime by the protection layer through their numeric ids.
public final class Notice extends JsonModel {
    /**
     * One text field, null until fromJson runs. getText goes through its runtime id, not the
     * field.
     */
    public String text;

    @Override
    public void fromJson(JSONObject jsonObject) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-10913, this, jsonObject);
    }

    public final String getText() {
        return (String) Abeea493da710e86f057a62a687a9b222071bade0.l(-10916, this, null);
    }
}
