package com.android.zhuishushenqi.model.event;

/** The new-user welfare answer came: ok when there is a welfare to show. */
public class NewUserWalfareEvent {
    private final boolean ok;

    public NewUserWalfareEvent(boolean ok) {
        this.ok = ok;
    }

    public boolean isOk() {
        return ok;
    }
}
