package com.ixlefen;

/**
 * Shared ProgressSource instances.
 */
public final class ProgressSources {
    /** Progress stays at 0; reset has nothing to start over. */
    public static final ProgressSource DEFAULT = new ProgressSource() {
        @Override
        public int getProgress() {
            return 0;
        }

        @Override
        public void reset() {
        }
    };

    private ProgressSources() {
    }
}
