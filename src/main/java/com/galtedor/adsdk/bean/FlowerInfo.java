package com.galtedor.adsdk.bean;

/**
 * The flower animation of an ad: its type, how long it lasts and when it starts.
 */
public class FlowerInfo {

    public final int type;
    public final int durationTime;
    public final int triggerTime;

    public FlowerInfo(int type, int durationTime, int triggerTime) {
        this.type = type;
        this.durationTime = durationTime;
        this.triggerTime = triggerTime;
    }
}
