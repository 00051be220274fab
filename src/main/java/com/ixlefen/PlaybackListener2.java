package com.ixlefen;

/**
 * Playback callbacks; onProgress receives the current position as an int.
 */
public interface PlaybackListener2 extends BaseView {

    void onRendererReady(BookCityManualRankModel bitmap);

    void onStarted();

    void onPaused();

    void onProgress(int currentPosition);

    void onStateChanged(BookCityManualRankModel config);
}
