package com.galtedor.adsdk.bean;

/**
 * The thresholds a shake must reach, and whether shake events are blocked.
 */
public class ShakeInfo {

    public final int shakeSpeed;
    public final int shakeDurationTime;
    public final boolean isBlockShakeEvent;

    public ShakeInfo(int shakeSpeed, int shakeDurationTime) {
        this(shakeSpeed, shakeDurationTime, false);
    }

    public ShakeInfo(int shakeSpeed, int shakeDurationTime, boolean isBlockShakeEvent) {
        this.shakeSpeed = shakeSpeed;
        this.shakeDurationTime = shakeDurationTime;
        this.isBlockShakeEvent = isBlockShakeEvent;
    }
}
