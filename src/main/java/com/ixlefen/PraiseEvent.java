package com.ixlefen;

/**
 * Event payload holding one string, stored exactly as passed.
 */
public class PraiseEvent {
    public String value;
    /** Whether the post was praised or unpraised; set by the two-argument form only. */
    public boolean praised;

    public PraiseEvent(String isInitPraise) {
        this.value = isInitPraise;
    }

    public PraiseEvent(boolean praised, String postId) {
        this.praised = praised;
        this.value = postId;
    }
}
