package com.ixlefen;

/**
 * Extends PlaybackEngine with track navigation, seeking, speed and status queries.
 */
public interface FreeTimeListener extends PlaybackEngine {

    void seekForward();

    void replay();

    void playNext();

    boolean hasNext();

    int getPercent();

    /** How much of the chapter's text is loaded, in percent. */
    int getBufferedProgress();

    boolean isCompleted();

    void onTrackEnded();

    int getMode();

    boolean hasPrevious();

    void rewind();

    void release();

    void applySpeed(float speed);

    String getCurrentText();

    boolean isEnabled();

    void playPrevious();

    void seekPercent(int percent);

}
