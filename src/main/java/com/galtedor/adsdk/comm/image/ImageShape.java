package com.galtedor.adsdk.comm.image;

/**
 * How an ad image is cut: round corners or a circle.
 */
public enum ImageShape {
    Round,
    Circle
}
