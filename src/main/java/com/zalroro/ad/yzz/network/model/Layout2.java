/*
 * Four int edges (left, top, right and bottom), read from JSON through the dispatcher, each with
 * its own getter.
 */
package com.zalroro.ad.yzz.network.model;

import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0;

import org.json.JSONObject;

// Method bodies are resolved at runtime by the protection layer through their numeric ids.
public final class Layout2 extends JsonModel {
    public int left;
    public int top;
    public int right;
    public int bottom;

    @Override
    public void fromJson(JSONObject jsonObject) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-10846, this, jsonObject);
    }

    public final int getLeft() {
        return Abeea493da710e86f057a62a687a9b222071bade0.i(-10845, this, null);
    }

    public final int getTop() {
        return Abeea493da710e86f057a62a687a9b222071bade0.i(-10848, this, null);
    }

    public final int getRight() {
        return Abeea493da710e86f057a62a687a9b222071bade0.i(-10847, this, null);
    }

    public final int getBottom() {
        return Abeea493da710e86f057a62a687a9b222071bade0.i(-10842, this, null);
    }

    /**
     * There is no padding field behind this getter. Its int comes only from the dispatcher, which
     * receives this object and a null argument.
     */
    public final int getPadding() {
        return Abeea493da710e86f057a62a687a9b222071bade0.i(-10841, this, null);
    }
}
