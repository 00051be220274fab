package com.galtedor.adsdk.player;

/**
 * Hears an ad video start, end and progress (played and watched length, in milliseconds).
 */
public interface MediaPlayerListener {

    void onVideoStart();

    void onVideoEnd();

    void onProgress(long playLength, long watchLength);
}
