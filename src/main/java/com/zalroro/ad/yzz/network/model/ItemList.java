package com.zalroro.ad.yzz.network.model;

import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0;

import java.util.List;

import org.json.JSONObject;

// Method bodies are resolved at runtime by the protection layer through their numeric ids.
public final class ItemList extends JsonModel {
    public List<AdTemplate> items;

    @Override
    public void fromJson(JSONObject jsonObject) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-10826, this, jsonObject);
    }

    public final List<AdTemplate> getItems() {
        // Raw cast to List: an element that is not an AdTemplate fails only when it is used as
        // one.
        return (List) Abeea493da710e86f057a62a687a9b222071bade0.l(-10825, this, null);
    }
}
