/*
 * App and landing-page details for an ad, held in two int fields (adType and duration) and
 * fourteen String fields. Each of the sixteen fields has a getter. fromJson passes the JSONObject
 * to the dispatcher, and every getter calls it with a null argument, using i for int results and l
 * for strings.
 */
package com.zalroro.ad.yzz.network.model;

import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0;

import org.json.JSONObject;

// Method bodies are resolved at runtime by the protection layer through their numeric ids.
public final class AdInfo extends JsonModel {
    public int adType;
    public String title;
    public String description;
    public String iconUrl;
    public int duration;
    public String landingUrl;
    public String packageName;
    public String versionName;
    public String appName;
    public String developer;
    public String permissionUrl;
    public String privacyUrl;
    public String downloadUrl;
    public String md5;
    /**
     * apkSize is a String, not a number, so size arithmetic needs parsing by the caller.
     * Integer.parseInt on non-numeric text throws NumberFormatException.
     */
    public String apkSize;
    public String channel;

    /**
     * All JSON reading for the sixteen fields goes through this one dispatcher call, with nothing
     * parsed in the class itself.
     */
    @Override
    public void fromJson(JSONObject jsonObject) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-10834, this, jsonObject);
    }

    public final String getTitle() {
        return (String) Abeea493da710e86f057a62a687a9b222071bade0.l(-10833, this, null);
    }

    public final String getDescription() {
        return (String) Abeea493da710e86f057a62a687a9b222071bade0.l(-10836, this, null);
    }

    public final String getIconUrl() {
        return (String) Abeea493da710e86f057a62a687a9b222071bade0.l(-10835, this, null);
    }

    public final String getLandingUrl() {
        return (String) Abeea493da710e86f057a62a687a9b222071bade0.l(-10926, this, null);
    }

    public final int getAdType() {
        return Abeea493da710e86f057a62a687a9b222071bade0.i(-10925, this, null);
    }

    public final String getPackageName() {
        return (String) Abeea493da710e86f057a62a687a9b222071bade0.l(-10928, this, null);
    }

    public final String getVersionName() {
        return (String) Abeea493da710e86f057a62a687a9b222071bade0.l(-10927, this, null);
    }

    public final String getAppName() {
        return (String) Abeea493da710e86f057a62a687a9b222071bade0.l(-10922, this, null);
    }

    public final String getDeveloper() {
        return (String) Abeea493da710e86f057a62a687a9b222071bade0.l(-10921, this, null);
    }

    public final String getPermissionUrl() {
        return (String) Abeea493da710e86f057a62a687a9b222071bade0.l(-10924, this, null);
    }

    public final String getPrivacyUrl() {
        return (String) Abeea493da710e86f057a62a687a9b222071bade0.l(-10923, this, null);
    }

    public final String getDownloadUrl() {
        return (String) Abeea493da710e86f057a62a687a9b222071bade0.l(-10918, this, null);
    }

    /**
     * The int comes from the i entry; this class applies no unit conversion or range check to it.
     */
    public final int getDuration() {
        return Abeea493da710e86f057a62a687a9b222071bade0.i(-10917, this, null);
    }

    public final String getMd5() {
        return (String) Abeea493da710e86f057a62a687a9b222071bade0.l(-10920, this, null);
    }

    public final String getApkSize() {
        return (String) Abeea493da710e86f057a62a687a9b222071bade0.l(-10919, this, null);
    }

    public final String getChannel() {
        return (String) Abeea493da710e86f057a62a687a9b222071bade0.l(-10914, this, null);
    }
}
