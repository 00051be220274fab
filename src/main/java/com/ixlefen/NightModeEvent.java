package com.ixlefen;

/** Posted on the event bus when the epub reader's night mode has been switched and saved. */
public class NightModeEvent {
    public final boolean nightMode;

    public NightModeEvent(boolean nightMode) {
        this.nightMode = nightMode;
    }
}
