/*
 * Holds one ad placement's configuration as public fields and nested models: download settings, a
 * button style, a Layout2 box, StringLists, a CountConfig and six lists of Creative. Every method
 * body is one call into the Abeea493da710e86f057a62a687a9b222071bade0 dispatcher with a negative
 * int id, this object and one argument. fromJson passes the JSONObject and the getters pass null.
 * The dispatcher entry always matches the return type: i for int, j for long, l for references
 * cast at the call site, z for boolean, and v for the void fromJson. No body reads a field
 * directly, so the dispatcher alone decides what each getter returns.
 */
package com.zalroro.ad.yzz.network.model;

import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0;
import com.zalroro.ad.yzz.dialog.popCardDisplayData.CountDuration;
import com.zalroro.ad.yzz.download.scene.Downloadable;

import java.util.List;

import org.json.JSONObject;

// Method bodies are resolved at runtime by the protection layer through their numeric ids.
public final class AdConfig extends JsonModel {
    /**
     * None of the nested models or lists is created in this class, so each one starts as null.
     */
    public DownloadSettings downloadSettings;
    public ButtonStyle buttonStyle;
    public int sortOrder;
    public int version;
    public Layout2 layout;
    public StringLists lists;
    /**
     * This is one of six List<Creative> fields, with topItems, bottomItems, fallbackItems,
     * popupItems and bannerItems. Their getters cast a raw List, so the element type is not
     * checked at the cast, and a wrong element only fails later when it is used as a Creative.
     */
    public List<Creative> adItems;
    public List<Creative> topItems;
    /**
     * startTime, expireTime, cacheTime, lastUpdate and loadTimeout are long, so values above
     * 2147483647, the int maximum, fit here. As milliseconds that int limit is about 24.8 days.
     */
    public long startTime;
    public int priority;
    public int timeout;
    public long expireTime;
    public int retryCount;
    public long cacheTime;
    public long lastUpdate;
    public List<Creative> bottomItems;
    public List<Creative> fallbackItems;
    public long loadTimeout;
    public int cacheSize;
    public int frequency;
    public String tag;
    public String placement;
    public String adSlotId;
    public int dailyLimit;
    public int maxShowTimes;
    public int sourceType;
    public int showSwitch;
    public int clickSwitch;
    public int reportSwitch;
    public int refreshSeconds;
    public List<Creative> popupItems;
    public int adCount;
    public int skipSeconds;
    public String appId;
    public List<Creative> bannerItems;
    public int closeDelay;
    /**
     * typeList holds boxed Integer elements, so an element can be null, and unboxing a null
     * element into an int throws NullPointerException.
     */
    public List<Integer> typeList;
    public int endHour;
    public CountConfig countConfig;
    public String placementName;
    public List<String> urls;
    public int mode;
    public String landing;
    /**
     * Field initializers run during construction, so a new instance has intervalMillis 1500 and
     * maxRetry 2 before fromJson runs. Every other primitive field starts at 0 and every reference
     * field at null.
     */
    public long intervalMillis = 1500;
    public int maxRetry = 2;

    public final int getVersion() {
        return Abeea493da710e86f057a62a687a9b222071bade0.i(-10995, this, null);
    }

    /**
     * This getter uses the long entry j, so a value such as the default 1500 comes back with no
     * narrowing. Whether the result equals the intervalMillis field is decided inside the
     * dispatcher.
     */
    public final long getIntervalMillis() {
        return Abeea493da710e86f057a62a687a9b222071bade0.j(-10958, this, null);
    }

    /**
     * The (List) cast is unchecked for the element type, so a list holding non-Creative elements
     * passes this line and fails only when an element is read.
     */
    public final List<Creative> getAdItems() {
        return (List) Abeea493da710e86f057a62a687a9b222071bade0.l(-10957, this, null);
    }

    public final int getSourceType() {
        return Abeea493da710e86f057a62a687a9b222071bade0.i(-10960, this, null);
    }

    public final List<Creative> getFallbackItems() {
        return (List) Abeea493da710e86f057a62a687a9b222071bade0.l(-10959, this, null);
    }

    public final List<Creative> getTopItems() {
        return (List) Abeea493da710e86f057a62a687a9b222071bade0.l(-10954, this, null);
    }

    public final long getStartTime() {
        return Abeea493da710e86f057a62a687a9b222071bade0.j(-10953, this, null);
    }

    public final List<Creative> getBottomItems() {
        return (List) Abeea493da710e86f057a62a687a9b222071bade0.l(-10956, this, null);
    }

    public final long getLastUpdate() {
        return Abeea493da710e86f057a62a687a9b222071bade0.j(-10955, this, null);
    }

    public final long getLoadTimeout() {
        return Abeea493da710e86f057a62a687a9b222071bade0.j(-10950, this, null);
    }

    public final int getCacheSize() {
        return Abeea493da710e86f057a62a687a9b222071bade0.i(-10949, this, null);
    }

    public final int getTimeout() {
        return Abeea493da710e86f057a62a687a9b222071bade0.i(-10952, this, null);
    }

    public final int getRetryCount() {
        return Abeea493da710e86f057a62a687a9b222071bade0.i(-10951, this, null);
    }

    /**
     * If the dispatcher returns an object that is not a ButtonStyle, the cast throws
     * ClassCastException here in the caller's thread. A null result passes the cast unchanged.
     */
    public final ButtonStyle getButtonStyle() {
        return (ButtonStyle) Abeea493da710e86f057a62a687a9b222071bade0.l(-10946, this, null);
    }

    public final DownloadSettings getDownloadSettings() {
        return (DownloadSettings) Abeea493da710e86f057a62a687a9b222071bade0.l(-10945, this, null);
    }

    public final String getAppId() {
        return (String) Abeea493da710e86f057a62a687a9b222071bade0.l(-10948, this, null);
    }

    public final int getPriority() {
        return Abeea493da710e86f057a62a687a9b222071bade0.i(-10947, this, null);
    }

    public final String getPlacementName() {
        return (String) Abeea493da710e86f057a62a687a9b222071bade0.l(-10974, this, null);
    }

    public final String getPlacement() {
        return (String) Abeea493da710e86f057a62a687a9b222071bade0.l(-10973, this, null);
    }

    public final int getFrequency() {
        return Abeea493da710e86f057a62a687a9b222071bade0.i(-10976, this, null);
    }

    /**
     * No boolean field backs isEnabled or isClickable. Each result comes only from the
     * dispatcher's z entry, under its own id.
     */
    public final boolean isEnabled() {
        return Abeea493da710e86f057a62a687a9b222071bade0.z(-10975, this, null);
    }

    public final boolean isClickable() {
        return Abeea493da710e86f057a62a687a9b222071bade0.z(-10970, this, null);
    }

    /**
     * This is the only AdConfig method that passes a non-null argument. The JSONObject goes
     * straight to the dispatcher, so any reading of the JSON happens there and not in this class.
     */
    @Override
    public void fromJson(JSONObject jsonObject) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-10969, this, jsonObject);
    }

    public final List<String> getUrls() {
        return (List) Abeea493da710e86f057a62a687a9b222071bade0.l(-10972, this, null);
    }

    /**
     * getSourceTypeCode and getSourceType both return int but use different ids, so they can give
     * different values for the same object.
     */
    public final int getSourceTypeCode() {
        return Abeea493da710e86f057a62a687a9b222071bade0.i(-10971, this, null);
    }

    public final int getCloseDelay() {
        return Abeea493da710e86f057a62a687a9b222071bade0.i(-10966, this, null);
    }

    public final long getExpireTime() {
        return Abeea493da710e86f057a62a687a9b222071bade0.j(-10965, this, null);
    }

    public final int getShowSwitch() {
        return Abeea493da710e86f057a62a687a9b222071bade0.i(-10968, this, null);
    }

    /**
     * The result is cast to CountConfig, whose minCount and maxCount are boxed Integers, so
     * callers that unbox them must handle null.
     */
    public final CountConfig getCountConfig() {
        return (CountConfig) Abeea493da710e86f057a62a687a9b222071bade0.l(-10967, this, null);
    }

    public final int getAdCount() {
        return Abeea493da710e86f057a62a687a9b222071bade0.i(-10962, this, null);
    }

    public final int getRefreshSeconds() {
        return Abeea493da710e86f057a62a687a9b222071bade0.i(-10961, this, null);
    }

    public final int getDailyLimit() {
        return Abeea493da710e86f057a62a687a9b222071bade0.i(-10964, this, null);
    }

    public final List<Creative> getPopupItems() {
        return (List) Abeea493da710e86f057a62a687a9b222071bade0.l(-10963, this, null);
    }

    /**
     * No range check is made in this class, so whatever int the dispatcher yields is passed
     * through as is.
     */
    public final int getEndHour() {
        return Abeea493da710e86f057a62a687a9b222071bade0.i(-11054, this, null);
    }

    public final String getTag() {
        return (String) Abeea493da710e86f057a62a687a9b222071bade0.l(-11053, this, null);
    }

    public final int getMode() {
        return Abeea493da710e86f057a62a687a9b222071bade0.i(-11056, this, null);
    }

    public final long getCacheTime() {
        return Abeea493da710e86f057a62a687a9b222071bade0.j(-11055, this, null);
    }

    public final int getReportSwitch() {
        return Abeea493da710e86f057a62a687a9b222071bade0.i(-11050, this, null);
    }

    /**
     * Like the field, the result holds Integer elements, and a null element throws
     * NullPointerException if it is unboxed.
     */
    public final List<Integer> getTypeList() {
        return (List) Abeea493da710e86f057a62a687a9b222071bade0.l(-11049, this, null);
    }

    public final List<Creative> getBannerItems() {
        return (List) Abeea493da710e86f057a62a687a9b222071bade0.l(-11052, this, null);
    }

    public final int getSkipSeconds() {
        return Abeea493da710e86f057a62a687a9b222071bade0.i(-11051, this, null);
    }

    public final String getAdSlotId() {
        return (String) Abeea493da710e86f057a62a687a9b222071bade0.l(-11046, this, null);
    }

    public final String getLanding() {
        return (String) Abeea493da710e86f057a62a687a9b222071bade0.l(-11045, this, null);
    }

    public final StringLists getLists() {
        return (StringLists) Abeea493da710e86f057a62a687a9b222071bade0.l(-11048, this, null);
    }

    public final Layout2 getLayout() {
        return (Layout2) Abeea493da710e86f057a62a687a9b222071bade0.l(-11047, this, null);
    }

    public final int getSortOrder() {
        return Abeea493da710e86f057a62a687a9b222071bade0.i(-11042, this, null);
    }

    /**
     * Download details nested in AdConfig, which is both a JsonModel and a Downloadable.
     * getAppName, getDownloadPackageName and getDownloadUrl are overrides, and getPackageName,
     * getUrl and the other getters are its own; each forwards to the dispatcher with a null
     * argument. getDurations returns List<CountDuration>, a type that none of its fields holds, so
     * that list can only come from the dispatcher. getDownloadPackageName and getPackageName use
     * different ids, as do getDownloadUrl and getUrl, so a caller going through Downloadable and a
     * direct caller may see different strings.
     */
    public static final class DownloadSettings extends JsonModel implements Downloadable {
        public List<Integer> typeIds;
        public int maxCount;
        public int sleepSeconds;
        public int retryCount;
        public String title;
        public String label;
        public String url;
        public String md5;
        public String versionName;
        public String packageName;
        public String appName;

        @Override
        public String getAppName() {
            return (String) Abeea493da710e86f057a62a687a9b222071bade0.l(-10902, this, null);
        }

        @Override
        public String getDownloadPackageName() {
            return (String) Abeea493da710e86f057a62a687a9b222071bade0.l(-10901, this, null);
        }

        @Override
        public void fromJson(JSONObject jsonObject) {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-10904, this, jsonObject);
        }

        @Override
        public String getDownloadUrl() {
            return (String) Abeea493da710e86f057a62a687a9b222071bade0.l(-10903, this, null);
        }

        public final List<CountDuration> getDurations() {
            return (List) Abeea493da710e86f057a62a687a9b222071bade0.l(-10898, this, null);
        }

        public final int getMaxCount() {
            return Abeea493da710e86f057a62a687a9b222071bade0.i(-10897, this, null);
        }

        public final List<Integer> getTypeIds() {
            return (List) Abeea493da710e86f057a62a687a9b222071bade0.l(-10900, this, null);
        }

        public final String getTitle() {
            return (String) Abeea493da710e86f057a62a687a9b222071bade0.l(-10899, this, null);
        }

        public final String getUrl() {
            return (String) Abeea493da710e86f057a62a687a9b222071bade0.l(-10990, this, null);
        }

        public final String getPackageName() {
            return (String) Abeea493da710e86f057a62a687a9b222071bade0.l(-10989, this, null);
        }

        public final String getMd5() {
            return (String) Abeea493da710e86f057a62a687a9b222071bade0.l(-10992, this, null);
        }

        public final String getVersionName() {
            return (String) Abeea493da710e86f057a62a687a9b222071bade0.l(-10991, this, null);
        }
    }

    /**
     * Button text and color strings, read through the dispatcher. isVisible returns a boolean with
     * no boolean field behind it, so that result comes only from the dispatcher's z entry.
     */
    public static final class ButtonStyle extends JsonModel {
        public String text;
        public String color;

        @Override
        public void fromJson(JSONObject jsonObject) {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-10906, this, jsonObject);
        }

        public final String getText() {
            return (String) Abeea493da710e86f057a62a687a9b222071bade0.l(-10905, this, null);
        }

        public final String getColor() {
            return (String) Abeea493da710e86f057a62a687a9b222071bade0.l(-10908, this, null);
        }

        public final boolean isVisible() {
            return Abeea493da710e86f057a62a687a9b222071bade0.z(-10907, this, null);
        }
    }
}
