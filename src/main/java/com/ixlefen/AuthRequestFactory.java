package com.ixlefen;

import java.util.HashMap;

/**
 * One authorization plugin per platform name, kept so that a later call (e.g. clearing the
 * listeners) reaches the same instance. Names without a plugin give null.
 */
public class AuthRequestFactory {
    public static final HashMap<String, BasePayPlugin> plugins = new HashMap<>();

    public static synchronized BasePayPlugin create(String platformName) {
        BasePayPlugin plugin = plugins.get(platformName);
        if (plugin == null && "SinaWeibo".equals(platformName)) {
            plugin = new WeiboAuth();
            plugins.put(platformName, plugin);
        }
        return plugin;
    }

    public static BasePayPlugin forPlatform(String platformName) {
        return create(platformName);
    }
}
