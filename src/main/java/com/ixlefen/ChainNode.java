package com.ixlefen;

/**
 * An entry of a ChainList: a ring that the list itself closes.
 */
public class ChainNode {
    volatile ChainNode next = this;
    volatile ChainNode prev = this;

    /** The entry after this one; the list itself after the last entry. */
    public final ChainNode firstTagNode() {
        return next;
    }
}
