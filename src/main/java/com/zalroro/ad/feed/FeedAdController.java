package com.zalroro.ad.feed;

/**
 * Controls the feed ads of a list, with the state of each shown ad.
 */
public class FeedAdController {

    /** The state of one shown feed ad. */
    public static class FeedAdStateHolder {
    }
}
