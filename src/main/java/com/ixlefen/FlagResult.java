package com.ixlefen;

/**
 * Asks, on the community bus, for a post to be collected (true) or uncollected (false).
 */
public class FlagResult {
    public final boolean collected;
    public final String postId;

    public FlagResult(boolean collected, String postId) {
        this.collected = collected;
        this.postId = postId;
    }
}
