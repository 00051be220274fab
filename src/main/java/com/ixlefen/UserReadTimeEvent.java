package com.ixlefen;

/** Today's reading time changed; the shelf toolbar shows it. */
public class UserReadTimeEvent {
    private final int readTime;

    public UserReadTimeEvent(int readTime) {
        this.readTime = readTime;
    }

    public int getReadTime() {
        return readTime;
    }
}
