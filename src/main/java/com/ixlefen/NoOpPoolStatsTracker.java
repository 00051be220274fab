/*
 * Implements PoolStatsTracker with empty bodies, so pools can report registration, allocation,
 * release, eviction, discard, reset and trim events while nothing is recorded. The synchronised
 * getInstance lazily creates one shared tracker.
 */
package com.ixlefen;

import com.facebook.imagepipeline.memory.BasePool;

public class NoOpPoolStatsTracker implements PoolStatsTracker {

    public static NoOpPoolStatsTracker instance;

    public static synchronized NoOpPoolStatsTracker getInstance() {
        if (instance == null) {

            instance = new NoOpPoolStatsTracker();
        }
        return instance;
    }

    @Override
    public void onPoolReset() {
    }

    @Override
    public void onBytesAllocated(int size) {
    }

    @Override
    public void onBytesReleased(int size) {
    }

    @Override
    public void onBytesEvicted(int size) {
    }

    @Override
    public void onBytesDiscarded(int size) {
    }

    @Override
    public void onPoolRegistered(BasePool pool) {
    }

    @Override
    public void onPoolTrimmed() {
    }
}
