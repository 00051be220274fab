package com.galtedor.adsdk.bean;

/**
 * One sensor reading of a shake: its speed, the accelerations and the time since the last one.
 */
public class ShakeSample {

    public final float speed;
    public final float x;
    public final float y;
    public final float z;
    public final long timeInterval;

    public ShakeSample(float speed, float x, float y, float z, long timeInterval) {
        this.speed = speed;
        this.x = x;
        this.y = y;
        this.z = z;
        this.timeInterval = timeInterval;
    }
}
