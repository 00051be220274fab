package com.ixlefen;

import com.facebook.imagepipeline.memory.BasePool;

/**
 * Every tracker callback is empty, so a single shared instance can serve any number of pools.
 */
public class NoOpPoolStatsTracker implements PoolStatsTracker {

    public static NoOpPoolStatsTracker instance;

    /**
     * Synchronized so that concurrent first calls still create only one instance.
     */
    public static synchronized NoOpPoolStatsTracker getInstance() {
        if (instance == null) {

            instance = new NoOpPoolStatsTracker();
        }
        return instance;
    }

    @Override
    public void a() {
    }

    @Override
    public void b(int size) {
    }

    @Override
    public void c(int size) {
    }

    @Override
    public void d(int size) {
    }

    @Override
    public void e(int size) {
    }

    @Override
    public void f(BasePool pool) {
    }

    @Override
    public void g() {
    }
}
