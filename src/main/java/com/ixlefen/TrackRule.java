package com.ixlefen;

/** The statistics event that a tracked open-API endpoint reports: its type and id. */
public class TrackRule {
    private final String eventType;
    private final String eventId;

    public TrackRule(String eventType, String eventId) {
        this.eventType = eventType;
        this.eventId = eventId;
    }

    public String getEventType() {
        return eventType;
    }

    public String getEventId() {
        return eventId;
    }
}
