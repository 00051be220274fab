package com.ixlefen;

/** The listen-book video unlock offer: its mode (0 when off) and the minutes one video gives. */
public final class AudioConfig {
    public static int videoUnlockMode;
    public static int videoUnlockMinutes;

    /** Back to no offer, as after a sign-out. */
    public static void reset() {
        videoUnlockMode = 0;
        videoUnlockMinutes = 0;
    }
}
