/*
 * Represents a server response: a result code, message, count and status, a Settings2 block, an
 * AdSettings2 meta block and a list of Creative items. The static nested models are Settings2, its
 * SettingsTag and SettingsDetail, and the fieldless ResponseExtra. Each fills itself through
 * fromJson. Every getter returns what the imported helper gives for this instance and the getter's
 * own key, cast to the declared type, and a null result passes these casts unchanged.
 */
package com.zalroro.ad.yzz.network.model;

import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0;

import java.util.List;

import org.json.JSONObject;

public final class AdResponse2 extends JsonModel {

    /**
     * code and status are separate int fields; the class writes no comparison on either, and
     * success is reported only through isSuccess.
     */
    public int code;
    public String message;
    public int count;
    public Settings2 settings;
    public int status;
    public AdSettings2 meta;
    /**
     * items holds Creative elements and is null until assigned.
     */
    public List<Creative> items;

    public final int getCount() {
        return Abeea493da710e86f057a62a687a9b222071bade0.i(-10998, this, null);
    }

    public final AdSettings2 getMeta() {
        return (AdSettings2) Abeea493da710e86f057a62a687a9b222071bade0.l(-10997, this, null);
    }

    public final String getMessage() {
        return (String) Abeea493da710e86f057a62a687a9b222071bade0.l(-11000, this, null);
    }

    /**
     * Unchecked raw cast: the Creative element type is not verified until an element is used.
     */
    public final List<Creative> getItems() {
        return (List) Abeea493da710e86f057a62a687a9b222071bade0.l(-10999, this, null);
    }

    /**
     * Declares no fields of its own; its only member is fromJson with its own key.
     */
    public static final class ResponseExtra extends JsonModel {

        @Override
        public void fromJson(JSONObject json) {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-10986, this, json);
        }
    }

    /**
     * Static nested block holding an id, type, duration, title, url, banner and icon Creative
     * lists, a SettingsDetail and a list of SettingsTag. Because it is static, it needs no
     * enclosing AdResponse2 instance.
     */
    public static final class Settings2 extends JsonModel {

        public int id;
        public List<Creative> banners;
        public int type;
        public int duration;

        public String title;

        public String url;
        public SettingsDetail detail;
        public List<SettingsTag> tags;
        public List<Creative> icons;

        @Override
        public void fromJson(JSONObject json) {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-10977, this, json);
        }

        /**
         * Unchecked cast, so a wrong element type surfaces only where a SettingsTag is read.
         */
        public final List<SettingsTag> getTags() {
            return (List) Abeea493da710e86f057a62a687a9b222071bade0.l(-10980, this, null);
        }

        public final String getUrl() {
            return (String) Abeea493da710e86f057a62a687a9b222071bade0.l(-10979, this, null);
        }

        public final int getDuration() {
            return Abeea493da710e86f057a62a687a9b222071bade0.i(-11006, this, null);
        }

        public final List<Creative> getIcons() {
            return (List) Abeea493da710e86f057a62a687a9b222071bade0.l(-11005, this, null);
        }

        public final SettingsDetail getDetail() {
            return (SettingsDetail) Abeea493da710e86f057a62a687a9b222071bade0.l(-11008, this, null);
        }

        /**
         * Holds a single label string, filled by fromJson and returned through the helper.
         */
        public static final class SettingsTag extends JsonModel {

            public String label;

            @Override
            public void fromJson(JSONObject json) {
                Abeea493da710e86f057a62a687a9b222071bade0.v(-10985, this, json);
            }

            public final String getLabel() {
                return (String) Abeea493da710e86f057a62a687a9b222071bade0.l(-10988, this, null);
            }
        }

        /**
         * Static model of an app entry: name, package name, description, icon url and landing url,
         * all strings that stay null until assigned.
         */
        public static final class SettingsDetail extends JsonModel {

            public String name;
            public String packageName;
            public String description;
            public String iconUrl;
            public String landingUrl;

            @Override
            public void fromJson(JSONObject json) {
                Abeea493da710e86f057a62a687a9b222071bade0.v(-10987, this, json);
            }

            public final String getLandingUrl() {
                return (String) Abeea493da710e86f057a62a687a9b222071bade0.l(-10982, this, null);
            }

            public final String getName() {
                return (String) Abeea493da710e86f057a62a687a9b222071bade0.l(-10981, this, null);
            }

            public final String getPackageName() {
                return (String) Abeea493da710e86f057a62a687a9b222071bade0.l(-10984, this, null);
            }

            public final String getIconUrl() {
                return (String) Abeea493da710e86f057a62a687a9b222071bade0.l(-10983, this, null);
            }

            public final String getDescription() {
                return (String) Abeea493da710e86f057a62a687a9b222071bade0.l(-10978, this, null);
            }
        }

        public final int getType() {
            return Abeea493da710e86f057a62a687a9b222071bade0.i(-11007, this, null);
        }

        public final int getId() {
            return Abeea493da710e86f057a62a687a9b222071bade0.i(-11002, this, null);
        }

        /**
         * Unchecked raw cast, like getIcons.
         */
        public final List<Creative> getBanners() {
            return (List) Abeea493da710e86f057a62a687a9b222071bade0.l(-11001, this, null);
        }

        public final String getTitle() {
            return (String) Abeea493da710e86f057a62a687a9b222071bade0.l(-11004, this, null);
        }
    }

    /**
     * Cast to Settings2; a null from the helper passes the cast, so callers receive null rather
     * than an exception.
     */
    public final Settings2 getSettings() {
        return (Settings2) Abeea493da710e86f057a62a687a9b222071bade0.l(-10994, this, null);
    }

    /**
     * Boolean result with no boolean field in this class; the answer comes only from the helper
     * call, not from a test on code or status written here.
     */
    public final boolean isSuccess() {
        return Abeea493da710e86f057a62a687a9b222071bade0.z(-10993, this, null);
    }

    public final int getCode() {
        return Abeea493da710e86f057a62a687a9b222071bade0.i(-10996, this, null);
    }

    /**
     * Hands this instance and the whole response object to the helper under the outer class's key;
     * the nested models have keys of their own.
     */
    @Override
    public void fromJson(JSONObject json) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-11003, this, json);
    }
}
