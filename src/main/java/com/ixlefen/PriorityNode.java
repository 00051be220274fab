package com.ixlefen;

/**
 * A node that waiters are ordered by: the lower priority value comes first.
 */
public class PriorityNode<N extends PriorityNode<N>> {
    private final long priority;

    public PriorityNode(long priority) {
        this.priority = priority;
    }

    public final long getPriority() {
        return priority;
    }
}
