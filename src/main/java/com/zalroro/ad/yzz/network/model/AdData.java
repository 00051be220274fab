/*
 * Models one ad: strings for text, media and tracking URLs, int type codes, nested PackageInfo2,
 * AdInfo and Notice objects, and lists of Material and Creative. Every method forwards to the
 * dispatcher, fromJson with the JSONObject and each getter with null. Getters use i for int
 * results and l for reference results, cast at the call site. No body touches a field, so field
 * values and getter results are linked only through the dispatcher.
 */
package com.zalroro.ad.yzz.network.model;

import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0;

import java.util.List;

import org.json.JSONObject;

// Method bodies are resolved at runtime by the protection layer through their numeric ids.
public final class AdData extends JsonModel {
    public String adId;
    public int templateType;
    public String title;
    public String description;
    public int displayType;
    public String imageUrl;
    public String iconUrl;
    public String deepLink;
    public String actionText;
    public String brandName;
    public String clickUrl;
    public String impressionUrl;
    public String closeUrl;
    public int duration;
    public String downloadUrl;
    public String packageName;
    public String landingPage;
    public String videoUrl;
    /**
     * packageInfo, adInfo and notice are JsonModel subclasses that start as null; nothing in this
     * class allocates them.
     */
    public PackageInfo2 packageInfo;
    public AdInfo adInfo;
    /**
     * materials and creatives start as null. getMaterials and getCreatives cast a raw List, so
     * element types are checked only when an element is used as a Material or a Creative.
     */
    public List<Material> materials;
    public List<Creative> creatives;
    public Notice notice;
    public String signature;

    public final String getAdId() {
        return (String) Abeea493da710e86f057a62a687a9b222071bade0.l(-10937, this, null);
    }

    /**
     * The JSONObject is handed to the dispatcher unchanged, so any JSON parsing happens inside the
     * dispatcher.
     */
    @Override
    public void fromJson(JSONObject jsonObject) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-10940, this, jsonObject);
    }

    public final String getTitle() {
        return (String) Abeea493da710e86f057a62a687a9b222071bade0.l(-10939, this, null);
    }

    public final String getDescription() {
        return (String) Abeea493da710e86f057a62a687a9b222071bade0.l(-10934, this, null);
    }

    /**
     * getTemplateType and getDisplayType both return int but use separate ids, so the two codes
     * are produced independently.
     */
    public final int getTemplateType() {
        return Abeea493da710e86f057a62a687a9b222071bade0.i(-10933, this, null);
    }

    public final List<Material> getMaterials() {
        return (List) Abeea493da710e86f057a62a687a9b222071bade0.l(-10936, this, null);
    }

    public final AdInfo getAdInfo() {
        return (AdInfo) Abeea493da710e86f057a62a687a9b222071bade0.l(-10935, this, null);
    }

    /**
     * The cast to PackageInfo2 throws ClassCastException if the dispatcher yields any other type,
     * while a null result passes through unchanged.
     */
    public final PackageInfo2 getPackageInfo() {
        return (PackageInfo2) Abeea493da710e86f057a62a687a9b222071bade0.l(-10930, this, null);
    }

    public final String getImageUrl() {
        return (String) Abeea493da710e86f057a62a687a9b222071bade0.l(-10929, this, null);
    }

    public final String getIconUrl() {
        return (String) Abeea493da710e86f057a62a687a9b222071bade0.l(-10932, this, null);
    }

    public final String getDeepLink() {
        return (String) Abeea493da710e86f057a62a687a9b222071bade0.l(-10931, this, null);
    }

    public final int getDisplayType() {
        return Abeea493da710e86f057a62a687a9b222071bade0.i(-10894, this, null);
    }

    public final String getActionText() {
        return (String) Abeea493da710e86f057a62a687a9b222071bade0.l(-10893, this, null);
    }

    public final String getBrandName() {
        return (String) Abeea493da710e86f057a62a687a9b222071bade0.l(-10896, this, null);
    }

    public final String getClickUrl() {
        return (String) Abeea493da710e86f057a62a687a9b222071bade0.l(-10895, this, null);
    }

    public final int getDuration() {
        return Abeea493da710e86f057a62a687a9b222071bade0.i(-10890, this, null);
    }

    public final String getImpressionUrl() {
        return (String) Abeea493da710e86f057a62a687a9b222071bade0.l(-10889, this, null);
    }

    public final Notice getNotice() {
        return (Notice) Abeea493da710e86f057a62a687a9b222071bade0.l(-10892, this, null);
    }

    public final String getCloseUrl() {
        return (String) Abeea493da710e86f057a62a687a9b222071bade0.l(-10891, this, null);
    }

    public final String getDownloadUrl() {
        return (String) Abeea493da710e86f057a62a687a9b222071bade0.l(-10886, this, null);
    }

    /**
     * The list's elements share the Creative model that AdConfig uses for its six item lists.
     */
    public final List<Creative> getCreatives() {
        return (List) Abeea493da710e86f057a62a687a9b222071bade0.l(-10885, this, null);
    }

    public final String getPackageName() {
        return (String) Abeea493da710e86f057a62a687a9b222071bade0.l(-10888, this, null);
    }

    public final String getLandingPage() {
        return (String) Abeea493da710e86f057a62a687a9b222071bade0.l(-10887, this, null);
    }

    public final String getVideoUrl() {
        return (String) Abeea493da710e86f057a62a687a9b222071bade0.l(-10882, this, null);
    }

    public final String getSignature() {
        return (String) Abeea493da710e86f057a62a687a9b222071bade0.l(-10881, this, null);
    }
}
