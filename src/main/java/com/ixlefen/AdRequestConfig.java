/*
 * Builds an ad request configuration from a mutable builder whose fields are copied through static
 * read accessors. The callback and tracker are wrapped in AdCallbackWrapper and ExposerTracker on
 * the way in. Building also has global side effects: test mode sets LogUtil.enabled, and the
 * interval is written back to TraceConstants.interval. Because a new builder takes its default
 * interval from that same global, each build changes the default for the next builder. Only
 * enabled stays mutable after construction.
 */
package com.ixlefen;

import com.tanx.exposer.achieve.AdMonitorType;

import java.util.Arrays;
import java.util.List;

public final class AdRequestConfig {

    public final AdCallbackWrapper callback;
    public final ExposerTracker tracker;
    public final List<AdMonitorType> monitorTypes;
    public final int interval;
    public final int limit;
    public final boolean showClose;
    public final String appId;
    public final String slotId;
    public final KeyMonitor listener;
    public final boolean autoPlay;
    /**
     * The only non-final field; it starts as the builder's value, and nothing in this class
     * changes it later.
     */
    public boolean enabled;

    public AdRequestConfig(AdRequestConfigBuilder builder) {
        interval = AdRequestConfigBuilder.readInterval(builder);
        autoPlay = AdRequestConfigBuilder.readAutoPlay(builder);
        showClose = AdRequestConfigBuilder.readShowClose(builder);
        limit = AdRequestConfigBuilder.readLimit(builder);
        monitorTypes = AdRequestConfigBuilder.readMonitorTypes(builder);
        // getCallback returns this wrapper, not the callback the builder received.
        callback = new AdCallbackWrapper(AdRequestConfigBuilder.readCallback(builder));
        tracker = new ExposerTracker(AdRequestConfigBuilder.readTracker(builder));
        // No setter writes this value, so it is null unless the builder's public field is assigned
        // directly.
        listener = AdRequestConfigBuilder.readListener(builder);
        enabled = AdRequestConfigBuilder.readEnabled(builder);

        appId = AdRequestConfigBuilder.readAppId(builder);
        slotId = AdRequestConfigBuilder.readSlotId(builder);
        // This flag is process-wide, so the last config built decides whether logging is on.
        LogUtil.enabled = AdRequestConfigBuilder.readTestMode(builder);

        // Feeds back into the builder's default. For example, setInterval(30) then build() makes a
        // later builder that never calls setInterval also start at 30.
        TraceConstants.interval = interval;
    }

    public List<AdMonitorType> getMonitorTypes() {
        return monitorTypes;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getAppId() {
        return appId;
    }

    public boolean isAutoPlay() {
        return autoPlay;
    }

    public String getSlotId() {
        return slotId;
    }

    public int getLimit() {
        return limit;
    }
    public boolean isShowClose() {
        return showClose;
    }

    public AdCallback getCallback() {
        return callback;
    }

    public ExposerTracker getTracker() {
        return tracker;
    }

    public KeyMonitor getListener() {
        return listener;
    }

    /**
     * Setters return this for chaining. limit, enabled, listener and monitorTypes have no setter
     * and are changed only by assigning the public fields.
     */
    public static class AdRequestConfigBuilder {
        public final AdCallback callback;
        public final TrackerCallback tracker;
        public int interval;
        public String appId;
        public KeyMonitor listener;
        public boolean enabled;
        public boolean autoPlay;
        public String slotId;
        public boolean testMode;
        public boolean showClose;
        public int limit;

        public static TrackerCallback readTracker(AdRequestConfigBuilder builder) {
            return builder.tracker;
        }

        public static KeyMonitor readListener(AdRequestConfigBuilder builder) {
            return builder.listener;
        }

        public static boolean readEnabled(AdRequestConfigBuilder builder) {
            return builder.enabled;
        }

        public static int readInterval(AdRequestConfigBuilder builder) {
            return builder.interval;
        }


        public List<AdMonitorType> monitorTypes;

        public static String readAppId(AdRequestConfigBuilder builder) {
            return builder.appId;
        }
        public static boolean readShowClose(AdRequestConfigBuilder builder) {
            return builder.showClose;
        }

        public static String readSlotId(AdRequestConfigBuilder builder) {
            return builder.slotId;
        }

        public static boolean readAutoPlay(AdRequestConfigBuilder builder) {
            return builder.autoPlay;
        }

        public static int readLimit(AdRequestConfigBuilder builder) {
            return builder.limit;
        }

        public static boolean readTestMode(AdRequestConfigBuilder builder) {
            return builder.testMode;
        }

        /**
         * Returns a raw List, so the constructor assigns it to List<AdMonitorType> without a type
         * check.
         */
        public static List readMonitorTypes(AdRequestConfigBuilder builder) {
            return builder.monitorTypes;
        }

        public static AdCallback readCallback(AdRequestConfigBuilder builder) {
            return builder.callback;
        }

        /**
         * Defaults: interval from the global, autoPlay and showClose true, limit 5, three monitor
         * types, and enabled false. appId, slotId and listener stay null, and testMode stays
         * false, until set.
         */
        public AdRequestConfigBuilder(AdCallback tanxAdCallback, TrackerCallback cb) {
            this.interval = TraceConstants.interval;
            this.autoPlay = true;
            this.showClose = true;
            this.limit = 5;
            // Arrays.asList gives a fixed-size list, so add or remove throws
            // UnsupportedOperationException. The built config holds this same list.
            this.monitorTypes = Arrays.asList(
                    AdMonitorType.CLICK,
                    AdMonitorType.EXPOSE,
                    AdMonitorType.INTERACT);
            this.enabled = false;
            this.callback = tanxAdCallback;
            this.tracker = cb;
        }

        public AdRequestConfigBuilder setInterval(int interval) {
            this.interval = interval;
            return this;
        }

        /**
         * Both ids are set in one call, so one cannot be set without passing the other.
         */
        public AdRequestConfigBuilder setIds(String appId, String slotId) {
            this.appId = appId;
            this.slotId = slotId;
            return this;
        }

        public AdRequestConfigBuilder setAutoPlay(boolean autoPlay) {
            this.autoPlay = autoPlay;
            return this;
        }
        /**
         * Each call makes a new config and repeats the global writes to LogUtil and
         * TraceConstants.
         */
        public AdRequestConfig build() {
            return new AdRequestConfig(this);
        }
        public AdRequestConfigBuilder setTestMode(boolean value) {
            this.testMode = value;
            return this;
        }

        public AdRequestConfigBuilder setShowClose(boolean showClose) {
            this.showClose = showClose;
            return this;
        }
    }

}
