/*
 * Lifecycle callbacks for a task, each given its ProducerContext: start, retry, completion, and
 * error with its Throwable.
 */
package com.ixlefen;

import androidx.annotation.NonNull;

public interface TaskListener extends BaseTaskListener {

    void onTaskStart(@NonNull ProducerContext producerContext);

    void onTaskRetry(@NonNull ProducerContext producerContext);

    void onTaskComplete(@NonNull ProducerContext producerContext);

    void onTaskError(@NonNull ProducerContext producerContext, Throwable throwable);
}
