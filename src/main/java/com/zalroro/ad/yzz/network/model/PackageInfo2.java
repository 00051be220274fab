/*
 * Five String fields describing a package (name, version, publisher, sourceUrl and signature),
 * each with a getter. fromJson and every getter forward to the dispatcher.
 */
package com.zalroro.ad.yzz.network.model;

import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0;

import org.json.JSONObject;

// Method bodies are resolved at runtime by the protection layer through their numeric ids.
public final class PackageInfo2 extends JsonModel {
    public String name;
    /**
     * version is a String here, while AdConfig.version is an int, so comparing the two needs a
     * conversion.
     */
    public String version;
    public String publisher;
    public String sourceUrl;
    public String signature;

    @Override
    public void fromJson(JSONObject jsonObject) {
        // The JSONObject goes straight to the dispatcher; none of the five fields is assigned in
        // this class.
        Abeea493da710e86f057a62a687a9b222071bade0.v(-10915, this, jsonObject);
    }

    public final String getName() {
        return (String) Abeea493da710e86f057a62a687a9b222071bade0.l(-10942, this, null);
    }

    public final String getVersion() {
        return (String) Abeea493da710e86f057a62a687a9b222071bade0.l(-10941, this, null);
    }

    public final String getPublisher() {
        return (String) Abeea493da710e86f057a62a687a9b222071bade0.l(-10944, this, null);
    }

    public final String getSourceUrl() {
        return (String) Abeea493da710e86f057a62a687a9b222071bade0.l(-10943, this, null);
    }

    public final String getSignature() {
        return (String) Abeea493da710e86f057a62a687a9b222071bade0.l(-10938, this, null);
    }
}
