/*
 * Models one ad material with an id, url, title, description, deadline and an AppDetail block, and
 * nests the static AppDetail model. Both classes fill themselves through fromJson. Their final
 * getters each pass this instance and a per-getter key to the imported helper and return its
 * result. Because AppDetail is static, it can be created and filled without an outer AdMaterial.
 */
package com.zalroro.ad.yzz.network.model;

import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0;

import org.json.JSONObject;

public final class AdMaterial extends JsonModel {

    public String id;

    public String url;
    public String description;
    public String title;
    public AppDetail detail;
    /**
     * deadline starts at -1 rather than Java's default 0, so an instance never given a deadline
     * holds a value that differs from an explicit 0.
     */
    public long deadline = -1;

    /**
     * The only accessor that takes input: name goes in as the helper's third argument where the
     * other getters pass null. The result is cast to String, so a non-String result throws
     * ClassCastException here, while null passes through.
     */
    public final String getParam(String name) {
        return (String) Abeea493da710e86f057a62a687a9b222071bade0.l(-11121, this, name);
    }

    public final long getDeadline() {
        return Abeea493da710e86f057a62a687a9b222071bade0.j(-11123, this, null);
    }

    public final String getTitle() {
        return (String) Abeea493da710e86f057a62a687a9b222071bade0.l(-11086, this, null);
    }

    public final String getUrl() {
        return (String) Abeea493da710e86f057a62a687a9b222071bade0.l(-11085, this, null);
    }

    /**
     * A null from the helper passes the AppDetail cast unchanged, so callers get null rather than
     * an exception.
     */
    public final AppDetail getDetail() {
        return (AppDetail) Abeea493da710e86f057a62a687a9b222071bade0.l(-11088, this, null);
    }

    public final String getDescription() {
        return (String) Abeea493da710e86f057a62a687a9b222071bade0.l(-11087, this, null);
    }

    public final String getId() {
        return (String) Abeea493da710e86f057a62a687a9b222071bade0.l(-11082, this, null);
    }

    /**
     * Static nested model of an app's name, package name, brand, version code, size, download
     * count and a start and end time, all numeric fields being long; fields and getters pair the
     * same way as in the outer class.
     */
    public static final class AppDetail extends JsonModel {

        public String name;
        public String packageName;
        public String brand;
        public long versionCode;
        public long size;
        public long endTime;
        public long downloads;
        public long startTime;

        public final long getSize() {
            return Abeea493da710e86f057a62a687a9b222071bade0.j(-11129, this, null);
        }

        public final long getDownloads() {
            return Abeea493da710e86f057a62a687a9b222071bade0.j(-11132, this, null);
        }

        public final long getVersionCode() {
            return Abeea493da710e86f057a62a687a9b222071bade0.j(-11131, this, null);
        }

        public final String getBrand() {
            return (String) Abeea493da710e86f057a62a687a9b222071bade0.l(-11126, this, null);
        }

        public final long getEndTime() {
            return Abeea493da710e86f057a62a687a9b222071bade0.j(-11125, this, null);
        }

        public final String getName() {
            return (String) Abeea493da710e86f057a62a687a9b222071bade0.l(-11128, this, null);
        }

        public final String getPackageName() {
            return (String) Abeea493da710e86f057a62a687a9b222071bade0.l(-11127, this, null);
        }

        public final long getStartTime() {
            return Abeea493da710e86f057a62a687a9b222071bade0.j(-11122, this, null);
        }

        /**
         * Uses its own key, separate from the outer fromJson, so filling the nested block is a
         * distinct helper call.
         */
        @Override
        public void fromJson(JSONObject json) {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-11130, this, json);
        }
    }

    @Override
    public void fromJson(JSONObject json) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-11124, this, json);
    }
}
