package com.ixlefen;

import android.media.MediaPlayer;

/**
 * Plays the video players' source with the platform MediaPlayer; the video size is taken once it
 * is known.
 */
public class DefaultVideoProvider {
    public MediaPlayer player;

    public void setDataSource(UrlMap source) {
        release();
        Object url = source == null ? null : source.getSelectedValue();
        if (url == null) {
            return;
        }
        player = new MediaPlayer();
        player.setOnVideoSizeChangedListener((mp, width, height) -> {
            AppConfigSingleton.getInstance().videoWidth = width;
            AppConfigSingleton.getInstance().videoHeight = height;
        });
        player.setOnPreparedListener(MediaPlayer::start);
        try {
            player.setDataSource(url.toString());
            player.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            release();
        }
    }

    public void start() {
        if (player != null) {
            player.start();
        }
    }

    public void pause() {
        if (player != null) {
            player.pause();
        }
    }

    public void seekTo(long position) {
        if (player != null) {
            player.seekTo((int) position);
        }
    }

    public void setVolume(float left, float right) {
        if (player != null) {
            player.setVolume(left, right);
        }
    }

    public void release() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
