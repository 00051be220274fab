package com.ixlefen;

/**
 * Posted on the community bus when a star-circle video hides (1) or shows (2) its controls.
 */
public class VideoControlsEvent {
    public final int type;

    public VideoControlsEvent(int type) {
        this.type = type;
    }
}
