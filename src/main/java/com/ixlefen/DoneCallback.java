/*
 * Single no-argument callback signalling that some work has finished.
 */
package com.ixlefen;

public interface DoneCallback {
    void onComplete();
}
