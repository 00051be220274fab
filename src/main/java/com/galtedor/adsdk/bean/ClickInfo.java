package com.galtedor.adsdk.bean;

/**
 * Where an ad was touched (down and up points), or, for a shake, the largest accelerations.
 */
public class ClickInfo {

    public int downX;
    public int downY;
    public int upX;
    public int upY;
    public boolean shake;
    public float maxAccX;
    public float maxAccY;
    public float maxAccZ;

    public boolean isShake() {
        return shake;
    }

    public float maxAccX() {
        return maxAccX;
    }

    public float maxAccY() {
        return maxAccY;
    }

    public float maxAccZ() {
        return maxAccZ;
    }
}
