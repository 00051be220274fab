package com.android.zhuishushenqi.model.event;

/** A message to show as a toast on the home screen. */
public class ZsRemoteToastEvent {
    public final String message;

    public ZsRemoteToastEvent(String message) {
        this.message = message;
    }
}
