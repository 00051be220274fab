package com.ixlefen;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A handler in a job's list, run once when the job completes, with the failure (or null).
 * Disposing it takes it off the list.
 */
@SuppressWarnings("rawtypes")
public abstract class JobHandlerNode<J extends Job> extends ChainNode implements Function1, DisposableHandle {
    public final J job;

    public JobHandlerNode(J job) {
        this.job = job;
    }

    public abstract void resumeOnCompletion(Throwable cause);

    @Override
    public Object invoke(Object cause) {
        resumeOnCompletion((Throwable) cause);
        return Unit.INSTANCE;
    }

    @Override
    public void dispose() {
        if (job instanceof JobSupport) {
            ((JobSupport) job).removeNode(this);
        }
    }
}
