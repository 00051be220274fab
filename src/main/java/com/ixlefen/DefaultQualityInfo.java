package com.ixlefen;

/**
 * The quality of a decoded image: FULL_QUALITY is a complete image, no longer loading.
 */
public class DefaultQualityInfo implements PlaybackState {
    public static final PlaybackState FULL_QUALITY = new DefaultQualityInfo(Integer.MAX_VALUE, true, false);

    public final int progress;
    public final boolean active;
    public final boolean loading;

    public DefaultQualityInfo(int progress, boolean active, boolean loading) {
        this.progress = progress;
        this.active = active;
        this.loading = loading;
    }

    @Override
    public boolean isActive() {
        return active;
    }

    @Override
    public boolean isLoading() {
        return loading;
    }

    @Override
    public int getProgress() {
        return progress;
    }
}
