package com.ixlefen;

/**
 * A doubly linked ring of ChainNodes whose head is the list itself; changes take the list's lock.
 */
public class ChainList extends ChainNode {

    /** The first entry, or the list itself when it is empty. */
    public final ChainNode head() {
        return next;
    }

    public final synchronized void addLast(ChainNode node) {
        node.next = this;
        node.prev = prev;
        prev.next = node;
        prev = node;
    }

    /** False when the node is not in a list. */
    public final synchronized boolean remove(ChainNode node) {
        if (node.next == node) {
            return false;
        }
        node.prev.next = node.next;
        node.next.prev = node.prev;
        node.next = node;
        node.prev = node;
        return true;
    }
}
