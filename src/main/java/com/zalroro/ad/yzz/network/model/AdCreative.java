package com.zalroro.ad.yzz.network.model;

import com.zalroro.ad.yzz.innerconfig.prefs.SectionKey;

/**
 * One creative of an ad response: its source, images, landing page, size, priority and
 * timing. The short accessors are the names the ad items read them by.
 */
public class AdCreative extends JsonModel {

    public String sourceId;
    public String sourceName;
    public String sourceUrl;
    public TimingConfig platformConfig;
    public String imageUrl;
    public String iconUrl;
    public String landingUrl;
    public int priority;
    public String description;
    public int width;
    public int height;
    public SectionKey viewConfig;

    /** The source id. */
    public String s() {
        return sourceId;
    }

    /** The source name. */
    public String u() {
        return sourceName;
    }

    /** The source URL. */
    public String d() {
        return sourceUrl;
    }

    /** The platform timing config. */
    public TimingConfig h() {
        return platformConfig;
    }

    /** The image URL. */
    public String o() {
        return imageUrl;
    }

    /** The icon URL. */
    public String p() {
        return iconUrl;
    }

    /** The landing page URL. */
    public String n() {
        return landingUrl;
    }

    /** The priority. */
    public int r() {
        return priority;
    }

    /** The description. */
    public String e() {
        return description;
    }

    /** The width. */
    public int g() {
        return width;
    }

    /** The height. */
    public int z() {
        return height;
    }

    /** The view config. */
    public SectionKey v() {
        return viewConfig;
    }
}
