package com.ixlefen;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * The life of a job: new (when started lazily), active, cancelling, completing (waiting for its
 * children) and complete. Each handler runs once: cancelling ones (JobNode) when cancelling
 * starts, the others on completion. A job's children are cancelled with it, it waits for them to
 * complete, and a child's failure cancels it. Changes take the job's lock; handlers run outside it.
 */
public abstract class JobSupport implements StatefulJob, ChildJob {
    private static final DisposableHandle NO_HANDLE = () -> {
    };

    private final ChainList handlers = new ChainList();
    private final List<ChildNode> children = new ArrayList<>();
    private boolean started;
    private Throwable rootCause;
    private boolean completing;
    private boolean done;
    private Object finalState;
    private DisposableHandle parentHandle;

    private final IncompleteState incomplete = new IncompleteState() {
        @Override
        public ChainList asList() {
            return handlers;
        }

        @Override
        public boolean isActive() {
            return JobSupport.this.isActive();
        }
    };

    public JobSupport(boolean active) {
        this.started = active;
    }

    @Override
    public CoroutineContext.Key<?> getKey() {
        return Job.KEY;
    }

    @Override
    public <E extends CoroutineContext.Element> E get(CoroutineContext.Key<E> key) {
        return Job.JobDefaults.get(this, key);
    }

    @Override
    public <R> R fold(R initial, Function2<? super R, ? super CoroutineContext.Element, ? extends R> operation) {
        return Job.JobDefaults.fold(this, initial, operation);
    }

    @Override
    public CoroutineContext minusKey(CoroutineContext.Key<?> key) {
        return Job.JobDefaults.minusKey(this, key);
    }

    @Override
    public CoroutineContext plus(CoroutineContext context) {
        return Job.JobDefaults.plus(this, context);
    }

    /** Runs once when a lazily created job starts. */
    public void onActivate() {
    }

    /** Runs with the final state once the job is complete, before its handlers. */
    public void onResult(Object state) {
    }

    /** Takes a failure thrown by a completion handler; by default it is thrown on. */
    public void handleException(Throwable exception) {
        if (exception instanceof RuntimeException) {
            throw (RuntimeException) exception;
        }
        throw new RuntimeException(exception);
    }

    /** Handles the failure the job ends with when no parent took it; true when handled. */
    public boolean handleJobException(Throwable exception) {
        return false;
    }

    /** A scoped coroutine hands its failure to its caller instead of its parent. */
    public boolean isScopedCoroutine() {
        return false;
    }

    public String getCancelledMessage() {
        return "Job was cancelled";
    }

    public String getDebugString() {
        return CoroutineDebugKt.getClassSimpleName(this);
    }

    /** Runs with the final state when the job completed after its children did. */
    public void resumeCancellable(Object state) {
    }

    /** Runs with the final state when the job's own last result completed it. */
    public void completeWith(Object state) {
        resumeCancellable(state);
    }

    @Override
    public boolean isActive() {
        synchronized (this) {
            return started && rootCause == null && !done;
        }
    }

    @Override
    public final synchronized Object getState() {
        return done ? finalState : incomplete;
    }

    @Override
    public final boolean start() {
        synchronized (this) {
            if (started || done) {
                return false;
            }
            started = true;
        }
        onActivate();
        return true;
    }

    public final void initParentHandle(Job parent) {
        if (parent == null) {
            parentHandle = NO_HANDLE;
            return;
        }
        parent.start();
        ChildHandle handle = parent.attachChild(this);
        parentHandle = handle;
        boolean completed;
        synchronized (this) {
            completed = done;
        }
        if (completed) {
            handle.dispose();
            parentHandle = NO_HANDLE;
        }
    }

    @Override
    public final ChildHandle attachChild(ChildJob child) {
        ChildNode node = new ChildNode(this, child);
        synchronized (this) {
            if (!done) {
                children.add(node);
            }
        }
        invokeOnCompletion(true, true, node);
        return node;
    }

    @Override
    public final DisposableHandle invokeOnCompletion(boolean onCancelling, boolean invokeImmediately, Function1<? super Throwable, Unit> handler) {
        JobHandlerNode<?> node = handler instanceof JobHandlerNode ? (JobHandlerNode<?>) handler
                : onCancelling ? new CancellingHandler(this, handler) : new CompletionHandler(this, handler);
        Throwable cause;
        synchronized (this) {
            if (!done && (rootCause == null || !(node instanceof JobNode))) {
                handlers.addLast(node);
                return node;
            }
            cause = done ? failureOf(finalState) : rootCause;
        }
        if (invokeImmediately) {
            node.invoke(cause);
        }
        return NO_HANDLE;
    }

    final synchronized void removeNode(JobHandlerNode<?> node) {
        handlers.remove(node);
        children.remove(node);
    }

    @Override
    public void cancel(CancellationException cause) {
        cancelImpl(cause != null ? cause : new CancellationException(getCancelledMessage()));
    }

    @Override
    public final CancellationException getCancellationException() {
        Throwable cause;
        synchronized (this) {
            if (rootCause != null) {
                cause = rootCause;
            } else if (done) {
                cause = failureOf(finalState);
            } else {
                throw new IllegalStateException("Job is still new or active: " + this);
            }
        }
        if (cause == null) {
            return new CancellationException(getDebugString() + " has completed normally");
        }
        if (cause instanceof CancellationException) {
            return (CancellationException) cause;
        }
        CancellationException exception = new CancellationException(getCancelledMessage());
        exception.initCause(cause);
        return exception;
    }

    /**
     * Completes the job with the state, or answers JobStates.SUSPENDED_MARKER while children still
     * run (resumeCancellable then gets the final state). A failure cancels the children first.
     */
    public final Object makeCompletingOnce(Object proposedUpdate) {
        List<ChildNode> waitFor;
        synchronized (this) {
            if (done || completing) {
                throw new IllegalStateException("Job " + this + " is already complete or completing, but is being completed with " + proposedUpdate, failureOf(proposedUpdate));
            }
            completing = true;
            waitFor = new ArrayList<>(children);
        }
        Throwable failure = failureOf(proposedUpdate);
        if (failure != null) {
            cancelImpl(failure);
        }
        if (waitFor.isEmpty()) {
            return finishCompletion(proposedUpdate);
        }
        AtomicInteger pending = new AtomicInteger(waitFor.size() + 1);
        Function1<Throwable, Unit> onChildDone = cause -> {
            if (pending.decrementAndGet() == 0) {
                resumeCancellable(finishCompletion(proposedUpdate));
            }
            return Unit.INSTANCE;
        };
        for (ChildNode node : waitFor) {
            node.child.invokeOnCompletion(false, true, onChildDone);
        }
        return pending.decrementAndGet() == 0 ? finishCompletion(proposedUpdate) : JobStates.SUSPENDED_MARKER;
    }

    /** Starts cancelling with the cause; false when the job had already completed. */
    private boolean cancelImpl(Throwable cause) {
        List<JobHandlerNode<?>> toRun;
        boolean completeNow;
        synchronized (this) {
            if (done) {
                return false;
            }
            if (rootCause != null) {
                return true;
            }
            rootCause = cause;
            toRun = takeNodes(true);
            // A job that never started has no body left to finish it.
            completeNow = !started && !completing;
            completing |= completeNow;
        }
        runNodes(toRun, cause);
        cancelParent(cause);
        if (completeNow) {
            resumeCancellable(finishCompletion(new CompletionFailure(cause, false)));
        }
        return true;
    }

    private boolean childCancelled(Throwable cause) {
        if (cause instanceof CancellationException) {
            return true;
        }
        cancelImpl(cause);
        return true;
    }

    /** True when the failure needs no more handling here: a cancellation, or the parent took it. */
    private boolean cancelParent(Throwable cause) {
        if (isScopedCoroutine() || cause instanceof CancellationException) {
            return true;
        }
        DisposableHandle handle = parentHandle;
        return handle instanceof ChildNode && ((ChildNode) handle).job.childCancelled(cause);
    }

    private Object finishCompletion(Object proposedUpdate) {
        Object state = proposedUpdate;
        Throwable failure = failureOf(proposedUpdate);
        synchronized (this) {
            if (failure == null && rootCause != null) {
                failure = rootCause;
                state = new CompletionFailure(rootCause, false);
            }
        }
        if (failure != null && (cancelParent(failure) || handleJobException(failure))) {
            ((CompletionFailure) state).tryMarkHandled();
        }
        List<JobHandlerNode<?>> toRun;
        synchronized (this) {
            finalState = state;
            done = true;
            toRun = takeNodes(false);
            children.clear();
        }
        onResult(state);
        DisposableHandle handle = parentHandle;
        if (handle != null) {
            handle.dispose();
            parentHandle = NO_HANDLE;
        }
        runNodes(toRun, failure);
        return state;
    }

    /** Takes the handlers off the list: only the cancelling ones, or all. Under the lock. */
    private List<JobHandlerNode<?>> takeNodes(boolean cancellingOnly) {
        List<JobHandlerNode<?>> taken = new ArrayList<>();
        ChainNode node = handlers.head();
        while (node != handlers) {
            ChainNode next = node.firstTagNode();
            if (!cancellingOnly || node instanceof JobNode) {
                handlers.remove(node);
                taken.add((JobHandlerNode<?>) node);
            }
            node = next;
        }
        return taken;
    }

    private void runNodes(List<JobHandlerNode<?>> nodes, Throwable cause) {
        RuntimeException failure = null;
        for (JobHandlerNode<?> node : nodes) {
            try {
                node.invoke(cause);
            } catch (Throwable t) {
                if (failure == null) {
                    failure = new RuntimeException("Exception in completion handler " + node + " for " + this, t);
                } else {
                    failure.addSuppressed(t);
                }
            }
        }
        if (failure != null) {
            handleException(failure);
        }
    }

    private static Throwable failureOf(Object state) {
        return state instanceof CompletionFailure ? ((CompletionFailure) state).cause : null;
    }

    @Override
    public String toString() {
        String state;
        synchronized (this) {
            state = done ? (finalState instanceof CompletionFailure ? "Cancelled" : "Completed")
                    : rootCause != null ? "Cancelling" : completing ? "Completing" : started ? "Active" : "New";
        }
        return getDebugString() + '{' + state + "}@" + CoroutineDebugKt.identityHashHex(this);
    }

    /** A child's tie to this job: cancels the child when this job cancels. */
    private static final class ChildNode extends JobNode<JobSupport> implements ChildHandle {
        final ChildJob child;

        ChildNode(JobSupport parent, ChildJob child) {
            super(parent);
            this.child = child;
        }

        @Override
        public void onCancellation(Throwable cause) {
            if (cause != null) {
                child.cancel(job.getCancellationException());
            }
        }
    }

    private static final class CompletionHandler extends JobHandlerNode<JobSupport> {
        private final Function1<? super Throwable, Unit> handler;

        CompletionHandler(JobSupport job, Function1<? super Throwable, Unit> handler) {
            super(job);
            this.handler = handler;
        }

        @Override
        public void resumeOnCompletion(Throwable cause) {
            handler.invoke(cause);
        }
    }

    private static final class CancellingHandler extends JobNode<JobSupport> {
        private final Function1<? super Throwable, Unit> handler;

        CancellingHandler(JobSupport job, Function1<? super Throwable, Unit> handler) {
            super(job);
            this.handler = handler;
        }

        @Override
        public void onCancellation(Throwable cause) {
            handler.invoke(cause);
        }
    }
}
