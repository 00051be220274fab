package com.android.zhuishushenqi.model.event;

/** The notification settings were opened; from names the page that opened them. */
public class OpenNoticeSettingEvent {
    public final String from;

    public OpenNoticeSettingEvent(String from) {
        this.from = from;
    }
}
