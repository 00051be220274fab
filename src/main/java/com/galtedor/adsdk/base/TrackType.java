package com.galtedor.adsdk.base;

/**
 * The events an ad's tracking links are reported for; {@link #getValue()} is the type number the
 * ad's tracks carry.
 */
public enum TrackType {
    VIDEO_START(1),
    VIDEO_FINISH(2),
    VIDEO_CLOSE(3),
    DOWNLOAD_START(4),
    DOWNLOAD_FINISH(5),
    DPLINK_SUCCESS(6),
    DPLINK_FAIL(7);

    private final int value;

    TrackType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
