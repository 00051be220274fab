package com.ixlefen;

/**
 * Markers and helpers for the states of a JobSupport.
 */
public final class JobStates {
    /** Answer of makeCompletingOnce while the job still waits for its children. */
    public static final Object SUSPENDED_MARKER = new Object() {
        @Override
        public String toString() {
            return "COMPLETING_WAITING_CHILDREN";
        }
    };

    private JobStates() {
    }

    /** The value a completed job holds (the state itself: values are kept unboxed). */
    public static Object unboxState(Object state) {
        return state;
    }
}
