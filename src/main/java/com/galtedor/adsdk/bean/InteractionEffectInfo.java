package com.galtedor.adsdk.bean;

/**
 * The interaction effect of an ad: its type (3 shake, 4 click shake) and two values (for a
 * shake, the speed and the duration).
 */
public class InteractionEffectInfo {

    public int type;
    public int value1;
    public int value2;
}
