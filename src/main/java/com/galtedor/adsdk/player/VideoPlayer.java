package com.galtedor.adsdk.player;

/**
 * The player under an ad video's controls; {@link #getCurrStatus()} is the state number the
 * controls switch on (0 before the player is attached).
 */
public interface VideoPlayer {

    int getCurrStatus();

    void attachPlayer();

    void startPlayback();

    void pausePlayback();

    void resumePlayback();

    void seekTo(int position);

    void setVolume(boolean mute);

    int getCurrentPosition();

    int getDuration();

    int getBufferPercentage();
}
