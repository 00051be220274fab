package com.ixlefen;

/** The reading-aloud speed, which is the audio play speed of SpeedManager. */
public final class TtsSettings {

    public static SpeedManager getInstance() {
        return SpeedManager.getInstance();
    }
}
