package com.galtedor.adsdk.player;

/**
 * How an ad video plays: whether it loops, and the cover image URL it is tagged with.
 */
public class VideoConfig2 {

    private boolean looping;
    private String tag;

    public boolean isLooping() {
        return looping;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
