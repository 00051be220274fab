/*
 * Three lists of strings (whiteList, blackList and keywords), read from JSON and returned through
 * the dispatcher, each with its own getter.
 */
package com.zalroro.ad.yzz.network.model;

import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0;

import java.util.List;

import org.json.JSONObject;

// Method bodies are resolved at runtime by the protection layer through their numeric ids.
public final class StringLists extends JsonModel {
    public List<String> whiteList;
    public List<String> blackList;
    public List<String> keywords;

    @Override
    public void fromJson(JSONObject jsonObject) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-10869, this, jsonObject);
    }

    /**
     * The raw List cast leaves the element type unchecked, so a non-String element fails only when
     * it is read as a String.
     */
    public final List<String> getWhiteList() {
        return (List) Abeea493da710e86f057a62a687a9b222071bade0.l(-10872, this, null);
    }

    public final List<String> getBlackList() {
        return (List) Abeea493da710e86f057a62a687a9b222071bade0.l(-10871, this, null);
    }

    public final List<String> getKeywords() {
        return (List) Abeea493da710e86f057a62a687a9b222071bade0.l(-10866, this, null);
    }
}
