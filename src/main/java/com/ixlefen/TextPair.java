package com.ixlefen;

/**
 * Pair of primary and secondary strings with getters; its public fields are set directly.
 */
public class TextPair {
    public String primaryText;
    public String secondaryText;

    public String getSecondaryText() {
        return this.secondaryText;
    }

    public String getPrimaryText() {
        return this.primaryText;
    }
}
