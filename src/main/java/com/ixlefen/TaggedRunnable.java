package com.ixlefen;

/** Work for the TaskScheduler, known by a key while it runs. */
public interface TaggedRunnable extends Runnable {
    String taskKey();
}
