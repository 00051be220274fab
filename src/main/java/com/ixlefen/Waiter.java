/*
 * Abstract waiter that can be resumed with a value and ordered by the priority of its segment.
 * isBefore is true only when both segments exist and this one's priority is strictly lower.
 */
package com.ixlefen;

public abstract class Waiter {
    public abstract Object resume(Object obj);

    public final boolean isBefore(Waiter waiter) {
        PriorityNode<?> segment = getSegment();
        if (segment == null) {
            return false;
        }
        PriorityNode<?> segment2 = waiter.getSegment();
        if (segment2 == null || segment.getPriority() >= segment2.getPriority()) {
            return false;
        }
        return true;
    }

    public abstract PriorityNode<?> getSegment();

    @Override
    public String toString() {
        return ObjectPrinter.getClassSimpleName(this) + '@' + ObjectPrinter.identityHashHex(this);
    }
}
