package com.zalroro.ad.feed;

/**
 * Loads the feed ads of a list, and holds the views and state of each shown ad.
 */
public class FeedAdLoader {

    /** The views of one shown feed ad. */
    public static class AdViewHolder {
    }

    /** The state of one shown feed ad. */
    public static class FeedAdStateHolder {
    }
}
