// Stand-in for the Tanx ad SDK's AdUtConstants: the tracking events the app reports; arg1 is the event's name.
package com.alimm.tanx.core.ut;

public enum AdUtConstants {
    CLICK_REQUEST,
    IMP_REQUEST,
    CLOSE_AD_VIDEO_PROGRESS,
    IS_REWARD_VALID,
    PLAY_END_CLICK_TIME,
    REWARD_VIDEO_VIEW_CREATE,
    FLOW_VIEW_CREATE,
    FLOW_VIEW_CANCEL;

    public final String arg1 = name().toLowerCase();
    public final int eventId = 0;
}
