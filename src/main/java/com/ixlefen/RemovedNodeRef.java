package com.ixlefen;

/** Stands in a list's next link for a node that has been taken out of the list. */
public final class RemovedNodeRef {
    public final BaseSwitch node;

    public RemovedNodeRef(BaseSwitch node) {
        this.node = node;
    }
}
