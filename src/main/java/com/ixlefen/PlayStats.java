package com.ixlefen;

import android.os.Bundle;

/**
 * Listening statistics of the audio player: play, pause and stop, progress in percent and the
 * chapter that starts.
 */
public interface PlayStats {
    void onResume();

    void onPause();

    void onStop();

    void onProgress(int progress);

    void onChapterChanged(Bundle args);

    default void onPlay() {
        onResume();
    }

    default void onProgressChanged(int percent) {
        onProgress(percent);
    }

    default void onChapterStart(Bundle args) {
        onChapterChanged(args);
    }
}
