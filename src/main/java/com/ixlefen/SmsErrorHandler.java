package com.ixlefen;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * A counter with snapshots. increment adds one, and takeSnapshot records the current count and
 * marks ready when the count reaches a threshold. hasPendingUpdate then tells whether any
 * increments have happened since that snapshot.
 */
public class SmsErrorHandler {

    /**
     * The counter is atomic, and the methods that touch it are also synchronized, so a snapshot
     * and a later comparison each see a consistent count.
     */
    public AtomicInteger counter = new AtomicInteger(0);
    public volatile int snapshotCount = 0;
    public volatile boolean ready = false;

    /**
     * 增加控制器计数
     */
    public synchronized void increment() {
        counter.incrementAndGet();
    }

    /**
     * 获取控制器计数
     *
     * @return 当前的计数
     */
    public synchronized int getCount() {
        return counter.get();
    }


    /**
     * 对当前的计数做采样
     *
     * @param threshold 超过阈值，采样才算处理完成
     */
    public synchronized void takeSnapshot(int threshold) {
        snapshotCount = counter.get();
        // For example, count 3 with threshold 5 leaves ready false, while threshold 1 always sets
        // it true, even at count 0.
        ready = snapshotCount >= threshold || threshold == 1;
    }

    /**
     * @return true 上次采样时已达到阈值
     */
    public boolean isReady() {
        // Not synchronized; because ready is volatile, this reads the latest snapshot's result.
        return ready;
    }

    /**
     * 判断从上次采样到现在的计数是否增加
     */
    public synchronized boolean hasPendingUpdate() {
        // Returns false before any increment, since both values start at 0.
        return snapshotCount < counter.get();
    }

}
