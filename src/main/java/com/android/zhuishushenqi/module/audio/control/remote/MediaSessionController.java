/*
 * Forwards media-session transport commands (play, pause, seek, skip, stop) to the
 * FreeTimeListener held in playbackQueue. Each callback does nothing while playbackQueue is null,
 * so the field must be assigned before the session can control playback.
 */
package com.android.zhuishushenqi.module.audio.control.remote;

import android.media.session.MediaSession;

import com.ixlefen.FreeTimeListener;

public class MediaSessionController extends MediaSession.Callback {
    public FreeTimeListener playbackQueue;

    @Override
    public void onPause() {
        if (playbackQueue != null) {
            playbackQueue.setLooping(true);
        }
    }

    @Override
    public void onPlay() {
        if (playbackQueue != null) {
            playbackQueue.resume();
        }
    }

    @Override
    public void onSeekTo(long pos) {
        if (playbackQueue != null) {
            playbackQueue.seekTo2((int) pos);
        }
    }

    @Override
    public void onSkipToNext() {
        // Skips are ignored unless hasNext or hasPrevious confirms a neighbouring item, so a skip
        // at either end of the queue does nothing.
        if (playbackQueue != null && playbackQueue.hasNext()) {
            playbackQueue.playNext();
        }
    }

    @Override
    public void onSkipToPrevious() {
        if (playbackQueue != null && playbackQueue.hasPrevious()) {
            playbackQueue.playPrevious();
        }
    }

    @Override
    public void onStop() {
        if (playbackQueue != null) {
            playbackQueue.stop();
        }
    }
}
