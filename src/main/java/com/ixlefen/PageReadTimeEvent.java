package com.ixlefen;

/**
 * The seconds spent on one reader page, posted when the page is left.
 */
public class PageReadTimeEvent {
    public final int pageSeconds;

    public PageReadTimeEvent(int pageSeconds) {
        this.pageSeconds = pageSeconds;
    }
}
