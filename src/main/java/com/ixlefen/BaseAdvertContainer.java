package com.ixlefen;

import com.talvavan.ad.click.AdClickConfig;
import com.talvavan.ad.click.AdClickManager;

import java.util.Map;

/**
 * Base of the SDK feed-ad requesters of a slot: the advertiser's report extras added to every
 * event of the request, and whether the result is posted to be shown at once (an AdvertBundle,
 * even when there is no ad) or only kept (an AdvertEntry).
 */
public class BaseAdvertContainer {
    public Map<String, Object> sensorsData;
    public boolean useBundle = true;

    public void setExtras(Map<String, Object> extras) {
        sensorsData = extras;
    }

    public Map<String, Object> getExtraSensorsData() {
        return sensorsData;
    }

    public void setShowDirectly(boolean showDirectly) {
        useBundle = showDirectly;
    }

    /** An ad passes unless its title or text holds one of the configured sensitive words. */
    public static boolean isAdAllowed(String title, String desc) {
        AdClickConfig config = AdClickManager.getInstance().getClickConfig();
        return config == null || !(config.isSensitiveWord(title) || config.isSensitiveWord(desc));
    }
}
