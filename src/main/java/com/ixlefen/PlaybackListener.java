/*
 * Callback interface for playback events: start, completion, progress, seeking, buffering changes,
 * errors and status changes.
 */
package com.ixlefen;

import com.sollalix.audio.PlayStatus;

public interface PlaybackListener {
    void onBufferingChanged(boolean buffering);

    void onError(Exception exception);

    void onPlayCompleted();

    void onPlayStart();

    void onProgress(int progress);

    void onSeek(int position);

    void onStatusChanged(PlayStatus playStatus);
}
