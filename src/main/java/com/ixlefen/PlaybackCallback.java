package com.ixlefen;

/** The listen-book screen as the player tells it what changed. */
public interface PlaybackCallback {

    void updateChapterTitle();

    void updateVoiceName();

    void updateSpeedText();

    void updateTimerDisplay();

    void updatePlayButtons();

    void stopLoadingAnimation();
}
