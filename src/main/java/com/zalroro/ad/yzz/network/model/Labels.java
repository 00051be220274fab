/*
 * Holds three strings, text, color and hint, read from JSON. setText, fromJson and each getter
 * forward this object to the Abeea493da710e86f057a62a687a9b222071bade0 class.
 */
package com.zalroro.ad.yzz.network.model;

import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0;

import org.json.JSONObject;

public final class Labels extends JsonModel {
    public String text;
    public String color;
    public String hint;

    /**
     * The only setter here; the value goes to the v helper unchanged, and getText is the matching
     * reader.
     */
    public final void setText(String value) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-11239, this, value);
    }

    @Override
    public void fromJson(final JSONObject obj) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-11234, this, obj);
    }

    public final String getText() {
        return (String) Abeea493da710e86f057a62a687a9b222071bade0.l(-11233, this, null);
    }

    public final String getColor() {
        return (String) Abeea493da710e86f057a62a687a9b222071bade0.l(-11236, this, null);
    }

    public final String getHint() {
        return (String) Abeea493da710e86f057a62a687a9b222071bade0.l(-11235, this, null);
    }
}
