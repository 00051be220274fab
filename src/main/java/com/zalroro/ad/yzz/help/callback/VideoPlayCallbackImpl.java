/*
 * Implements VideoPlayCallback with no state. Each of the five playback callbacks forwards only
 * this and a single null to the dispatcher, each under a different key. Any reaction to start,
 * pause, resume, completion or error therefore happens behind the dispatcher.
 */
package com.zalroro.ad.yzz.help.callback;

import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0;
import com.zalroro.ad.yzz.ms.video.player.listener.VideoPlayCallback;

public final class VideoPlayCallbackImpl implements VideoPlayCallback {

    @Override
    public void onVideoStart() {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12958, this, null);
    }

    @Override
    public void onVideoPause() {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12931, this, null);
    }

    @Override
    public void onVideoCompleted() {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12932, this, null);
    }

    @Override
    public void onVideoResume() {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12930, this, null);
    }

    @Override
    public void onVideoError() {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12929, this, null);
    }
}
