/*
 * Lazily created singleton that maps platform names to login plugins. getPlatform looks the name
 * up in platformCache, creates the plugin through createPlatform for "QQ", "WeixinNew" or
 * "SinaWeibo" on first use, and caches it. Any other name gets the shared NO_PLATFORM plugin,
 * whose launch reports error 1.
 */
package com.ixlefen;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.HashMap;

public class SocialLoginManager {
    public static final String TAG = "uu2";
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    public static volatile SocialLoginManager instance;
    // Fallback used when no platform matches the requested name.
    public static final BasePayPlugin NO_PLATFORM = new BasePayPlugin() {
        @Override
        public void launch(Activity activity) {
            Log.d(SocialLoginManager.getTag(), "doAuth");
            notifyError(1, new Throwable("NO PLATFORM"));
        }
    };
    public HashMap<String, BasePayPlugin> platformCache = new HashMap<>(4);
    public Context context;

    public static String getTag() {
        return TAG;
    }

    public static BasePayPlugin createPlatform(String str) {
        if ("QQ".equals(str)) {
            return new QQLoginHelper();
        }
        if ("WeixinNew".equals(str)) {
            return new WeixinLoginHelper();
        }
        if ("SinaWeibo".equals(str)) {
            return new WeiboAuth();
        }
        return null;
    }

    public static SocialLoginManager getInstance() {
        if (instance == null) {
            synchronized (SocialLoginManager.class) {
                if (instance == null) {
                    instance = new SocialLoginManager();
                }
            }
        }
        return instance;
    }

    public BasePayPlugin getPlatform(String str) {
        // The field is public and could be nulled, so a fresh map is made before use.
        if (this.platformCache == null) {
            this.platformCache = new HashMap<>(2);
        }
        BasePayPlugin platform = this.platformCache.get(str);
        // Names for which createPlatform returns null are never cached, so each lookup of them
        // calls createPlatform again.
        if (platform == null && (platform = createPlatform(str)) != null) {
            this.platformCache.put(str, platform);
        }
        return platform == null ? NO_PLATFORM : platform;
    }

    public Context getContext() {
        return this.context;
    }
}
