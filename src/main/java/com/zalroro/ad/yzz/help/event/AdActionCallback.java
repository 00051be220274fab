package com.zalroro.ad.yzz.help.event;

/**
 * Hears an ad action start, complete or fail.
 */
public interface AdActionCallback {

    void onStart();

    void onComplete();

    void onError();
}
