/*
 * Describes one ad's display data as public fields: id, texts, an image address, a deeplink,
 * category ids, keywords, a type and a label. fromJson fills them, and each final getter returns
 * what the imported helper gives for this instance and that getter's own key.
 */
package com.zalroro.ad.yzz.network.model;

import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0;

import java.util.List;

import org.json.JSONObject;

public final class AdInfo2 extends JsonModel {

    public String id;

    public String title;
    public String subtitle;
    public String content;
    public String imageUrl;

    public List<Integer> categoryIds;
    public List<String> keywords;
    public String deeplink;
    public int type;
    /**
     * label alone among the String fields starts non-null; id, title and the other strings stay
     * null until assigned.
     */
    public String label = "";

    public final String getContent() {
        return (String) Abeea493da710e86f057a62a687a9b222071bade0.l(-11044, this, null);
    }

    /**
     * Unchecked raw cast: Integer elements are not verified here, and a null element would throw
     * NullPointerException if unboxed to int.
     */
    public final List<Integer> getCategoryIds() {
        return (List) Abeea493da710e86f057a62a687a9b222071bade0.l(-11043, this, null);
    }

    public final String getTitle() {
        return (String) Abeea493da710e86f057a62a687a9b222071bade0.l(-11070, this, null);
    }

    public final String getSubtitle() {
        return (String) Abeea493da710e86f057a62a687a9b222071bade0.l(-11069, this, null);
    }

    public final String getDeeplink() {
        return (String) Abeea493da710e86f057a62a687a9b222071bade0.l(-11072, this, null);
    }

    public final String getImageUrl() {
        return (String) Abeea493da710e86f057a62a687a9b222071bade0.l(-11071, this, null);
    }

    /**
     * Unchecked cast, so a non-String element only fails where it is read as a String.
     */
    public final List<String> getKeywords() {
        return (List) Abeea493da710e86f057a62a687a9b222071bade0.l(-11066, this, null);
    }

    public final String getId() {
        return (String) Abeea493da710e86f057a62a687a9b222071bade0.l(-11065, this, null);
    }

    public final String getLabel() {
        return (String) Abeea493da710e86f057a62a687a9b222071bade0.l(-11068, this, null);
    }

    public final int getType() {
        return Abeea493da710e86f057a62a687a9b222071bade0.i(-11067, this, null);
    }

    /**
     * Passes this instance and the JSONObject to the helper under this class's own key.
     */
    @Override
    public void fromJson(JSONObject json) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-11041, this, json);
    }
}
