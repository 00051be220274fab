package com.ixlefen;

/**
 * A media player as the audio focus handling drives it.
 */
public interface Player2 {

    boolean isPlaying();

    void start();

    void pause();

    void stop();

    void setVolume(float volume);
}
