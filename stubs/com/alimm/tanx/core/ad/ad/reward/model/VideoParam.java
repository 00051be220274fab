// Stand-in for the Tanx ad SDK's VideoParam: the reward video settings.
package com.alimm.tanx.core.ad.ad.reward.model;

public class VideoParam {
    public boolean mute;

    public VideoParam() {
    }

    public VideoParam(boolean mute) {
        this.mute = mute;
    }
}
