package com.zalroro.ad.yzz.network.model;

import com.zalroro.ad.yzz.innerconfig.prefs.SectionKey;

/**
 * One creative of an ad response: its source, images, landing page, size, priority and
 * timing. The ad items copy these values through the getters.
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
    public String getSourceId() {
        return sourceId;
    }

    /** The source name. */
    public String getSourceName() {
        return sourceName;
    }

    /** The source URL. */
    public String getSourceUrl() {
        return sourceUrl;
    }

    /** The platform timing config. */
    public TimingConfig getPlatformConfig() {
        return platformConfig;
    }

    /** The image URL. */
    public String getImageUrl() {
        return imageUrl;
    }

    /** The icon URL. */
    public String getIconUrl() {
        return iconUrl;
    }

    /** The landing page URL. */
    public String getLandingUrl() {
        return landingUrl;
    }

    /** The priority. */
    public int getPriority() {
        return priority;
    }

    /** The description. */
    public String getDescription() {
        return description;
    }

    /** The width. */
    public int getWidth() {
        return width;
    }

    /** The height. */
    public int getHeight() {
        return height;
    }

    /** The view config. */
    public SectionKey getViewConfig() {
        return viewConfig;
    }
}
