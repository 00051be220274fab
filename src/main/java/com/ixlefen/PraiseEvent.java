package com.ixlefen;

/**
 * Event payload holding one string, stored exactly as passed.
 */
public class PraiseEvent {
    public String value;

    public PraiseEvent(String isInitPraise) {
        this.value = isInitPraise;
    }
}
