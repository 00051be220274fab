package com.zalroro.ad.yzz.ms.video.player.listener;

/**
 * Hears an ad video play.
 */
public interface VideoPlayCallback {

    void onVideoStart();

    void onVideoPause();

    void onVideoResume();

    void onVideoCompleted();

    void onVideoError();
}
