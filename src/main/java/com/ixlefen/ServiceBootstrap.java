/*
 * Builds a configuration by registering a source, a cache, an event reporter, a provider and a
 * loader on the BaseConfig parent at construction. The reporter passes every argument, unchanged
 * and in the same order, to the AdSdkEventTracker singleton.
 */
package com.ixlefen;

import java.util.Map;

/**
 * 相关配置
 */
public class ServiceBootstrap extends BaseConfig {

    public ServiceBootstrap() {
        setSource(new ConfigSource());
        // cache config
        setCache(new ConfigCache<>());
        // report config
        setReporter(new AdSdkEventReporter() {
            @Override
            public void report(String category, String action, String label, int value, int duration, String env,
                                                       String source, String status, Map<String, Object> extra, String timestamp) {
                AdSdkEventTracker.getInstance().track(category, action, label, value, duration, env, source, status, extra, timestamp);
            }
        });
        setProvider(new ConfigProvider());
        setLoader(new ConfigLoader());
    }

}
