package com.ixlefen;

import android.app.Application;

import com.alimm.tanx.core.config.TanxConfig;

/**
 * Entry of the Tanx ad SDK: its setup, and the factory that hands out its ad loaders.
 */
public final class TanxSdk {
    private static TanxConfig config;

    private TanxSdk() {
    }

    /** Keeps the setup; the callback hears success at once. */
    public static void init(Application application, TanxConfig tanxConfig, InitCallback callback) {
        config = tanxConfig;
        if (callback != null) {
            callback.succ();
        }
    }

    public static TanxConfig getConfig() {
        return config;
    }

    public static AdProviderFactory getInstance() {
        return ImageFactory.getInstance();
    }

    public interface InitCallback {
        void succ();

        void error(int code, String message);
    }
}
