/*
 * Keeps one shared stage value in an AtomicInteger that starts at 40. Callers either set it to
 * fixed stages (10, 20, 30, 60, 70) or step it up by one, then query it with equality or range
 * checks.
 */
package com.ixlefen;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Holds a shared, thread-safe stage counter (starting at 40).
 */
public class BookshelfHelper {
    public static volatile BookshelfHelper instance;

    public volatile AtomicInteger counter;

    public BookshelfHelper() {
        counter = new AtomicInteger(40);
    }

    /**
     * Double-checked locking: the volatile instance field lets the unsynchronized first check see
     * a fully built object, and the lock ensures only one instance is created.
     */
    public static BookshelfHelper getInstance() {
        if (instance == null) {
            synchronized (BookshelfHelper.class) {
                if (instance == null) {
                    instance = new BookshelfHelper();
                }
            }
        }
        return instance;
    }

    /**
     * @return true 不是 10 的整数倍
     */
    public boolean isNotMultipleOfTen() {
        // With 40 this returns false; after one increment, 41 returns true.
        return counter.get() % 10 != 0;
    }

    public void increment() {
        // Moves off a fixed stage, for example from setStageTen's 10 to 11, which isStageEleven
        // detects.
        counter.incrementAndGet();
    }

    public boolean isStageTen() {
        return counter.get() == 10;
    }

    public boolean isStageEleven() {
        return counter.get() == 11;
    }

    public boolean isStageAtLeastThirty() {
        return counter.get() >= 30;
    }

    public boolean isStageSixty() {
        return counter.get() == 60;
    }

    public boolean isStageSeventy() {
        return counter.get() == 70;
    }

    public void setStageTwenty() {
        counter.set(20);
    }

    public void setStageThirty() {
        counter.set(30);
    }

    public void setStageTen() {
        counter.set(10);
    }

    public void setStageSixty() {
        counter.set(60);
    }

    public void setStageSeventy() {
        counter.set(70);
    }

}
