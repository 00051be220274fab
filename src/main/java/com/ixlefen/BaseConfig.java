package com.ixlefen;

/** The parts the ad SDK's services are set up with: data source, cache, event reporter, provider and image loader. */
public class BaseConfig {
    public ConfigSource source;
    public ConfigCache<?> cache;
    public AdSdkEventReporter reporter;
    public ConfigProvider provider;
    public ConfigLoader loader;

    public void setSource(ConfigSource source) {
        this.source = source;
    }

    public void setCache(ConfigCache<?> cache) {
        this.cache = cache;
    }

    public void setReporter(AdSdkEventReporter reporter) {
        this.reporter = reporter;
    }

    public void setProvider(ConfigProvider provider) {
        this.provider = provider;
    }

    public void setLoader(ConfigLoader loader) {
        this.loader = loader;
    }
}
