package com.ixlefen;

/** Free listening time was granted (in the unit the server gave it); the listen-book page resumes. */
public class ListenTimeEvent {
    public final long time;

    public ListenTimeEvent(long time) {
        this.time = time;
    }
}
