/*
 * Count bounds held as boxed Integer minCount and maxCount, plus a nested Limit that wraps one
 * String value. fromJson and the getters of both classes forward to the dispatcher.
 */
package com.zalroro.ad.yzz.network.model;

import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0;

import org.json.JSONObject;

// Method bodies are resolved at runtime by the protection layer through their numeric ids.
public final class CountConfig extends JsonModel {
    public Limit limit;
    public Integer maxCount;
    /**
     * The chained assignment runs right to left: 0 is boxed, stored in maxCount, and the same
     * Integer is then stored in minCount. Both fields start as 0 rather than null, while limit
     * starts as null.
     */
    public Integer minCount = maxCount = 0;

    @Override
    public void fromJson(JSONObject jsonObject) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-10828, this, jsonObject);
    }

    /**
     * The return type is Integer, so a null result throws NullPointerException when it is unboxed
     * into an int.
     */
    public final Integer getMaxCount() {
        return (Integer) Abeea493da710e86f057a62a687a9b222071bade0.l(-10827, this, null);
    }

    public final Limit getLimit() {
        return (Limit) Abeea493da710e86f057a62a687a9b222071bade0.l(-10822, this, null);
    }

    public final Integer getMinCount() {
        return (Integer) Abeea493da710e86f057a62a687a9b222071bade0.l(-10821, this, null);
    }

    public static final class Limit extends JsonModel {
        public String value;

        @Override
        public void fromJson(JSONObject jsonObject) {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-10832, this, jsonObject);
        }

        public final String getValue() {
            return (String) Abeea493da710e86f057a62a687a9b222071bade0.l(-10831, this, null);
        }
    }
}
