/*
 * Exposes a current progress value as an int and a way to reset it.
 */
package com.ixlefen;

public interface ProgressSource {
    int getProgress();

    void reset();
}
