/*
 * An ad creative with an image URL, a title and a click URL. fromJson, the three getters and the
 * two setters all go through the dispatcher; the setters use the v entry with the new String as
 * the argument.
 */
package com.zalroro.ad.yzz.network.model;

import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0;

import org.json.JSONObject;

// Method bodies are resolved at runtime by the protection layer through their numeric ids.
public final class Creative extends JsonModel {
    public String imageUrl;
    public String title;
    public String clickUrl;

    /**
     * The new value is passed as the dispatcher argument and nothing is returned. Title has no
     * setter in this class.
     */
    public final void setImageUrl(String value) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-10884, this, value);
    }

    public final void setClickUrl(String value) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-10883, this, value);
    }

    @Override
    public void fromJson(JSONObject jsonObject) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-10910, this, jsonObject);
    }

    public final String getImageUrl() {
        return (String) Abeea493da710e86f057a62a687a9b222071bade0.l(-10909, this, null);
    }

    public final String getTitle() {
        return (String) Abeea493da710e86f057a62a687a9b222071bade0.l(-10912, this, null);
    }

    public final String getClickUrl() {
        return (String) Abeea493da710e86f057a62a687a9b222071bade0.l(-10911, this, null);
    }
}
