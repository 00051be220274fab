/*
 * Exposes whether playback is active or loading, and its progress as an int.
 */
package com.ixlefen;

public interface PlaybackState {
    boolean isActive();

    boolean isLoading();

    int getProgress();
}
