/*
 * Models one ad entry read from JSON, with nested JsonModel types for playback settings, counters,
 * URLs, spacing, event hooks and a tag. Every method body, in the outer class and in each nested
 * class, passes its receiver and argument to a static method of
 * Abeea493da710e86f057a62a687a9b222071bade0 and returns what comes back, so the logic sits in that
 * class rather than here. The helper is picked by return type: v for void, l for references (then
 * cast), i for int, j for long and z for boolean. No getter reads its public field in Java code,
 * so any link between a field and its getter rests on that class.
 */
package com.zalroro.ad.yzz.network.model;

import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0;

import java.util.List;

import org.json.JSONObject;

/**
 * Because it extends JsonModel, this class and each nested type below meet the T extends JsonModel
 * bound of JsonExtensionsKt's toObjectAs, optObjectAs and the list variants.
 */
public final class AdInfo3 extends JsonModel {
    public String name;
    public String url;
    public String title;
    public String desc;
    /**
     * Reference fields such as urls, size, config, image and reward start null on a new instance
     * until something assigns them.
     */
    public Urls urls;
    public Size size;
    /**
     * These int fields start at 0; their getters return the i helper's primitive int, so unlike
     * the reference getters they can never yield null.
     */
    public int width;
    public int height;
    public int duration;
    public int position;
    /**
     * Inside AdInfo3 the simple name AdConfig resolves to the nested AdInfo3.AdConfig below, not
     * to AdConfig2, the type AdExtra uses for its material.
     */
    public AdConfig config;
    public int style;
    public int count;
    public int type;
    public AdData image;
    public MediaInfo reward;
    /**
     * Four Creative lists plus the AdTemplate list below; each starts null and is typed only at
     * compile time.
     */
    public List<Creative> icons;
    public List<Creative> tags;
    public List<Creative> banners;
    public List<Creative> links;
    public List<AdTemplate> items;

    /**
     * The only setter in the outer class; the list goes to the v helper unchanged, and getItems is
     * the matching reader through the l helper.
     */
    public final void setItems(List<AdTemplate> list) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-11140, this, list);
    }

    /**
     * Like every getter here it forwards a null argument; casting to Size lets a null result
     * through instead of throwing.
     */
    public final Size getSize() {
        return (Size) Abeea493da710e86f057a62a687a9b222071bade0.l(-11166, this, null);
    }

    /**
     * The helper's raw List is cast with no element check, so a wrong element type surfaces as a
     * ClassCastException only where an element is read as AdTemplate.
     */
    public final List<AdTemplate> getItems() {
        return (List) Abeea493da710e86f057a62a687a9b222071bade0.l(-11165, this, null);
    }

    public final String getName() {
        return (String) Abeea493da710e86f057a62a687a9b222071bade0.l(-11168, this, null);
    }

    /**
     * Same unchecked raw-List cast as getItems; a Creative cast happens only when a caller reads
     * an element.
     */
    public final List<Creative> getIcons() {
        return (List) Abeea493da710e86f057a62a687a9b222071bade0.l(-11167, this, null);
    }

    public final List<Creative> getTags() {
        return (List) Abeea493da710e86f057a62a687a9b222071bade0.l(-11162, this, null);
    }

    /**
     * Returns a primitive int straight from the i helper, with no cast or unboxing involved.
     */
    public final int getWidth() {
        return Abeea493da710e86f057a62a687a9b222071bade0.i(-11161, this, null);
    }

    /**
     * Returns the nested AdConfig type, which carries the playback and file settings defined
     * below.
     */
    public final AdConfig getConfig() {
        return (AdConfig) Abeea493da710e86f057a62a687a9b222071bade0.l(-11164, this, null);
    }

    public final String getUrl() {
        return (String) Abeea493da710e86f057a62a687a9b222071bade0.l(-11163, this, null);
    }

    public final List<Creative> getBanners() {
        return (List) Abeea493da710e86f057a62a687a9b222071bade0.l(-11158, this, null);
    }

    public final int getHeight() {
        return Abeea493da710e86f057a62a687a9b222071bade0.i(-11157, this, null);
    }

    /**
     * The String, Urls and MediaInfo getters all go through the l helper and differ only in their
     * constant and the cast applied.
     */
    public final Urls getUrls() {
        return (Urls) Abeea493da710e86f057a62a687a9b222071bade0.l(-11160, this, null);
    }

    public final MediaInfo getReward() {
        return (MediaInfo) Abeea493da710e86f057a62a687a9b222071bade0.l(-11159, this, null);
    }

    public final String getTitle() {
        return (String) Abeea493da710e86f057a62a687a9b222071bade0.l(-11154, this, null);
    }

    public final List<Creative> getLinks() {
        return (List) Abeea493da710e86f057a62a687a9b222071bade0.l(-11153, this, null);
    }

    public final int getDuration() {
        return Abeea493da710e86f057a62a687a9b222071bade0.i(-11156, this, null);
    }

    public final int getPosition() {
        return Abeea493da710e86f057a62a687a9b222071bade0.i(-11155, this, null);
    }

    public final AdData getImage() {
        return (AdData) Abeea493da710e86f057a62a687a9b222071bade0.l(-11246, this, null);
    }

    public final int getStyle() {
        return Abeea493da710e86f057a62a687a9b222071bade0.i(-11245, this, null);
    }

    public final String getDesc() {
        return (String) Abeea493da710e86f057a62a687a9b222071bade0.l(-11248, this, null);
    }

    public final int getCount() {
        return Abeea493da710e86f057a62a687a9b222071bade0.i(-11247, this, null);
    }

    public final int getType() {
        return Abeea493da710e86f057a62a687a9b222071bade0.i(-11242, this, null);
    }

    /**
     * Playback and file settings for an ad entry. On a new instance visible and autoPlay are 1,
     * every other int and long is 0 and every reference is null, so code that builds one without
     * calling fromJson starts from those values.
     */
    public static final class AdConfig extends JsonModel {
        public int width;
        public int height;
        public int mode;
        public int delay;
        public int timeout;
        public int quality;

        /**
         * Eight timing values held as long, so amounts above 2147483647 fit; their getters use the
         * j helper, which returns long.
         */
        public long playTime;
        public long startTime;
        public long endTime;
        public long loadTime;
        public long pauseTime;
        public long stopTime;
        public long cacheTime;
        public long expireTime;

        /**
         * maxRetry and retryCount both start at 0; getMaxRetry and getRetryCount read them through
         * separate i helper calls, so any comparison between them is the caller's job.
         */
        public int maxRetry;
        public int retryCount;
        public int bitrate;
        public int codec;
        public String mimeType;
        public String md5;

        /**
         * These two start at 1 while every other int here starts at 0; isVisible and isAutoPlay
         * return boolean through the z helper, and no Java code here converts between these ints
         * and those booleans.
         */
        public int visible = 1;
        public int autoPlay = 1;

        public int level;
        public int rank;
        /**
         * ttl is a long where its neighbours level, rank and score are int, so getTtl uses the j
         * helper.
         */
        public long ttl;
        public int score;

        public String format;
        /**
         * extraInfo, triggers and dimensions link this config to the nested Tag, ActionSet and
         * Style2 types defined later in this file.
         */
        public Tag extraInfo;
        public ActionSet triggers;

        public String name;
        public String desc;
        public String thumbUrl;

        public int flag;
        public long createdTime;
        public int fileSize;
        public String language;
        public String region;
        public int weight;
        public Style2 dimensions;

        /**
         * Creative list with no element check until read, like the outer class's lists.
         */
        public List<Creative> track;

        public final int getRank() {
            return Abeea493da710e86f057a62a687a9b222071bade0.i(-11078, this, null);
        }

        public final Style2 getDimensions() {
            return (Style2) Abeea493da710e86f057a62a687a9b222071bade0.l(-11077, this, null);
        }

        public final String getName() {
            return (String) Abeea493da710e86f057a62a687a9b222071bade0.l(-11080, this, null);
        }

        public final String getDesc() {
            return (String) Abeea493da710e86f057a62a687a9b222071bade0.l(-11079, this, null);
        }

        public final int getScore() {
            return Abeea493da710e86f057a62a687a9b222071bade0.i(-11074, this, null);
        }

        public final String getThumbUrl() {
            return (String) Abeea493da710e86f057a62a687a9b222071bade0.l(-11073, this, null);
        }

        public final int getFlag() {
            return Abeea493da710e86f057a62a687a9b222071bade0.i(-11076, this, null);
        }

        public final int getFileSize() {
            return Abeea493da710e86f057a62a687a9b222071bade0.i(-11075, this, null);
        }

        /**
         * The j helper returns long directly, so values wider than int come back intact.
         */
        public final long getTtl() {
            return Abeea493da710e86f057a62a687a9b222071bade0.j(-11102, this, null);
        }

        public final int getBitrate() {
            return Abeea493da710e86f057a62a687a9b222071bade0.i(-11101, this, null);
        }

        public final int getCodec() {
            return Abeea493da710e86f057a62a687a9b222071bade0.i(-11104, this, null);
        }

        public final long getCreatedTime() {
            return Abeea493da710e86f057a62a687a9b222071bade0.j(-11103, this, null);
        }

        public final int getLevel() {
            return Abeea493da710e86f057a62a687a9b222071bade0.i(-11098, this, null);
        }

        public final String getLanguage() {
            return (String) Abeea493da710e86f057a62a687a9b222071bade0.l(-11097, this, null);
        }

        public final int getRetryCount() {
            return Abeea493da710e86f057a62a687a9b222071bade0.i(-11100, this, null);
        }

        public final String getRegion() {
            return (String) Abeea493da710e86f057a62a687a9b222071bade0.l(-11099, this, null);
        }

        /**
         * AdConfig declares no field named complete, so this boolean is produced entirely by the z
         * helper call.
         */
        public final boolean isComplete() {
            return Abeea493da710e86f057a62a687a9b222071bade0.z(-11094, this, null);
        }

        /**
         * Overrides JsonModel.fromJson with its own constant, so parsing this type goes through a
         * different entry from the parent's fromJson.
         */
        @Override
        public void fromJson(final JSONObject obj) {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-11093, this, obj);
        }

        /**
         * The boolean comes from the z helper, not from a comparison on the int visible field in
         * Java.
         */
        public final boolean isVisible() {
            return Abeea493da710e86f057a62a687a9b222071bade0.z(-11096, this, null);
        }

        public final boolean isAutoPlay() {
            return Abeea493da710e86f057a62a687a9b222071bade0.z(-11095, this, null);
        }

        public final int getWidth() {
            return Abeea493da710e86f057a62a687a9b222071bade0.i(-11090, this, null);
        }

        public final int getHeight() {
            return Abeea493da710e86f057a62a687a9b222071bade0.i(-11089, this, null);
        }

        public final String getMimeType() {
            return (String) Abeea493da710e86f057a62a687a9b222071bade0.l(-11092, this, null);
        }

        public final Tag getExtraInfo() {
            return (Tag) Abeea493da710e86f057a62a687a9b222071bade0.l(-11091, this, null);
        }

        /**
         * The l helper's result is cast to ActionSet; a null result passes the cast and reaches
         * the caller.
         */
        public final ActionSet getTriggers() {
            return (ActionSet) Abeea493da710e86f057a62a687a9b222071bade0.l(-11182, this, null);
        }

        public final List<Creative> getTrack() {
            return (List) Abeea493da710e86f057a62a687a9b222071bade0.l(-11181, this, null);
        }

        public final long getPlayTime() {
            return Abeea493da710e86f057a62a687a9b222071bade0.j(-11184, this, null);
        }

        public final long getStartTime() {
            return Abeea493da710e86f057a62a687a9b222071bade0.j(-11183, this, null);
        }

        public final int getMode() {
            return Abeea493da710e86f057a62a687a9b222071bade0.i(-11178, this, null);
        }

        public final String getMd5() {
            return (String) Abeea493da710e86f057a62a687a9b222071bade0.l(-11177, this, null);
        }

        public final String getFormat() {
            return (String) Abeea493da710e86f057a62a687a9b222071bade0.l(-11180, this, null);
        }

        public final int getDelay() {
            return Abeea493da710e86f057a62a687a9b222071bade0.i(-11179, this, null);
        }

        public final int getTimeout() {
            return Abeea493da710e86f057a62a687a9b222071bade0.i(-11174, this, null);
        }

        public final long getEndTime() {
            return Abeea493da710e86f057a62a687a9b222071bade0.j(-11173, this, null);
        }

        public final long getLoadTime() {
            return Abeea493da710e86f057a62a687a9b222071bade0.j(-11176, this, null);
        }

        public final long getPauseTime() {
            return Abeea493da710e86f057a62a687a9b222071bade0.j(-11175, this, null);
        }

        public final long getStopTime() {
            return Abeea493da710e86f057a62a687a9b222071bade0.j(-11170, this, null);
        }

        public final long getCacheTime() {
            return Abeea493da710e86f057a62a687a9b222071bade0.j(-11169, this, null);
        }

        public final int getQuality() {
            return Abeea493da710e86f057a62a687a9b222071bade0.i(-11172, this, null);
        }

        public final long getExpireTime() {
            return Abeea493da710e86f057a62a687a9b222071bade0.j(-11171, this, null);
        }

        public final int getMaxRetry() {
            return Abeea493da710e86f057a62a687a9b222071bade0.i(-11198, this, null);
        }
    }

    /**
     * Holds just two int counters, playCount and clickCount, each 0 until set; both getters use
     * the i helper.
     */
    public static final class Size extends JsonModel {
        public int playCount;
        public int clickCount;

        @Override
        public void fromJson(final JSONObject obj) {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-11081, this, obj);
        }

        public final int getPlayCount() {
            return Abeea493da710e86f057a62a687a9b222071bade0.i(-11084, this, null);
        }

        public final int getClickCount() {
            return Abeea493da710e86f057a62a687a9b222071bade0.i(-11083, this, null);
        }
    }

    /**
     * Seven String fields, each null on a new instance; each of the seven has a getter that casts
     * the l helper's result to String.
     */
    public static final class Urls extends JsonModel {
        public String impressionUrl;
        public String clickUrl;
        public String landingUrl;
        public String downloadUrl;
        public String deeplinkUrl;
        public String iconUrl;
        public String packageName;

        @Override
        public void fromJson(final JSONObject obj) {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-11148, this, obj);
        }

        /**
         * A String cast accepts null, so callers must not assume a URL is present.
         */
        public final String getImpressionUrl() {
            return (String) Abeea493da710e86f057a62a687a9b222071bade0.l(-11147, this, null);
        }

        public final String getClickUrl() {
            return (String) Abeea493da710e86f057a62a687a9b222071bade0.l(-11142, this, null);
        }

        public final String getLandingUrl() {
            return (String) Abeea493da710e86f057a62a687a9b222071bade0.l(-11141, this, null);
        }

        public final String getDownloadUrl() {
            return (String) Abeea493da710e86f057a62a687a9b222071bade0.l(-11144, this, null);
        }

        public final String getDeeplinkUrl() {
            return (String) Abeea493da710e86f057a62a687a9b222071bade0.l(-11143, this, null);
        }

        public final String getIconUrl() {
            return (String) Abeea493da710e86f057a62a687a9b222071bade0.l(-11138, this, null);
        }

        public final String getPackageName() {
            return (String) Abeea493da710e86f057a62a687a9b222071bade0.l(-11137, this, null);
        }
    }

    /**
     * Eight int spacing values, four padding and four margin, each with its own int getter;
     * AdConfig reaches this type through dimensions and getDimensions.
     */
    public static final class Style2 extends JsonModel {
        public int paddingLeft;
        public int paddingTop;
        public int paddingRight;
        public int paddingBottom;
        public int marginLeft;
        public int marginTop;
        public int marginRight;
        public int marginBottom;

        @Override
        public void fromJson(final JSONObject obj) {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-11185, this, obj);
        }

        public final int getPaddingLeft() {
            return Abeea493da710e86f057a62a687a9b222071bade0.i(-11188, this, null);
        }

        public final int getPaddingTop() {
            return Abeea493da710e86f057a62a687a9b222071bade0.i(-11187, this, null);
        }

        public final int getPaddingRight() {
            return Abeea493da710e86f057a62a687a9b222071bade0.i(-11150, this, null);
        }

        public final int getPaddingBottom() {
            return Abeea493da710e86f057a62a687a9b222071bade0.i(-11149, this, null);
        }

        public final int getMarginLeft() {
            return Abeea493da710e86f057a62a687a9b222071bade0.i(-11152, this, null);
        }

        public final int getMarginTop() {
            return Abeea493da710e86f057a62a687a9b222071bade0.i(-11151, this, null);
        }

        public final int getMarginRight() {
            return Abeea493da710e86f057a62a687a9b222071bade0.i(-11146, this, null);
        }

        public final int getMarginBottom() {
            return Abeea493da710e86f057a62a687a9b222071bade0.i(-11145, this, null);
        }
    }

    /**
     * Five Option slots; getters exist for onStart, onPause and onComplete, and findEvent gives a
     * string-keyed lookup.
     */
    public static final class ActionSet extends JsonModel {
        public Option onStart;
        public Option onPause;
        public Option onComplete;
        public Option onClick;
        public Option onClose;

        /**
         * The only method in the nested types taking an argument other than a JSONObject: the
         * event string goes to the l helper as-is, and the cast to Option passes a null result
         * unchanged.
         */
        public final Option findEvent(String event) {
            return (Option) Abeea493da710e86f057a62a687a9b222071bade0.l(-11190, this, event);
        }

        @Override
        public void fromJson(final JSONObject obj) {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-11189, this, obj);
        }

        public final Option getOnStart() {
            return (Option) Abeea493da710e86f057a62a687a9b222071bade0.l(-11192, this, null);
        }

        public final Option getOnPause() {
            return (Option) Abeea493da710e86f057a62a687a9b222071bade0.l(-11191, this, null);
        }

        public final Option getOnComplete() {
            return (Option) Abeea493da710e86f057a62a687a9b222071bade0.l(-11186, this, null);
        }
    }

    /**
     * One event hook holding a type code, a URL and a delay, each 0 or null on a new instance;
     * eventType and eventUrl have getters.
     */
    public static final class Option extends JsonModel {
        public int eventType;
        public String eventUrl;
        public int eventDelay;

        @Override
        public void fromJson(final JSONObject obj) {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-11194, this, obj);
        }

        /**
         * The validity answer comes wholly from the z helper; no condition on the fields is
         * evaluated in Java here.
         */
        public final boolean isValid() {
            return Abeea493da710e86f057a62a687a9b222071bade0.z(-11193, this, null);
        }

        public final String getEventUrl() {
            return (String) Abeea493da710e86f057a62a687a9b222071bade0.l(-11196, this, null);
        }

        public final int getEventType() {
            return Abeea493da710e86f057a62a687a9b222071bade0.i(-11195, this, null);
        }
    }

    /**
     * A kind code and a label; AdConfig reaches it through extraInfo and getExtraInfo.
     */
    public static final class Tag extends JsonModel {
        public int kind;
        public String label;

        @Override
        public void fromJson(final JSONObject obj) {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-11197, this, obj);
        }

        public final String getLabel() {
            return (String) Abeea493da710e86f057a62a687a9b222071bade0.l(-11200, this, null);
        }

        public final int getKind() {
            return Abeea493da710e86f057a62a687a9b222071bade0.i(-11199, this, null);
        }
    }

    /**
     * Although it follows the nested types, this method belongs to AdInfo3 itself, and its
     * constant differs from every nested fromJson, so each type parses through its own entry.
     */
    @Override
    public void fromJson(JSONObject jsonObject) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-11139, this, jsonObject);
    }

    /**
     * Hears the ad page info arrive.
     */
    public interface Callback {
    }

    /**
     * The config part of the ad page info.
     */
    public static class Config {
    }
}
