package com.ixlefen;

/**
 * A handler that runs as soon as its job starts cancelling (or completes, if it never cancels).
 */
public abstract class JobNode<J extends Job> extends JobHandlerNode<J> {
    public JobNode(J job) {
        super(job);
    }

    public abstract void onCancellation(Throwable cause);

    @Override
    public final void resumeOnCompletion(Throwable cause) {
        onCancellation(cause);
    }
}
