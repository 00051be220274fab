package com.galtedor.adsdk.bean;

/**
 * The SDK's remote config: whether install listening follows the app's foreground.
 */
public class AdConfig {

    public boolean foreground;

    public boolean isForeground() {
        return foreground;
    }
}
