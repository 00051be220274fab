package com.ixlefen;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class AwaitResumeOnCompletion<T> extends JobHandlerNode<StatefulJob> {
  public final CancellableContinuation<T> continuation;

  public AwaitResumeOnCompletion(StatefulJob job, CancellableContinuation<? super T> continuation) {
    super(job);
    this.continuation = (CancellableContinuation<T>) continuation;
  }

  @Override
  public Object invoke(Object cause) {
    // The cause is passed on, but resumeOnCompletion resumes from the job's final state instead.
    this.resumeOnCompletion((Throwable) cause);
    return Unit.INSTANCE;
  }

  @Override
  public void resumeOnCompletion(Throwable cause) {
    // The job must already be complete, which the assertion checks by rejecting IncompleteState. A
    // failed job resumes the awaiter with its exception; any other state is unboxed and resumed as
    // the value.
    Object state = this.job.getState();
    if (DebugFlags.getAssertionsEnabled() && state instanceof IncompleteState) {
      throw new AssertionError();
    }
    if (state instanceof CompletionFailure) {
      Continuation continuation = (Continuation) this.continuation;
      Throwable failure = ((CompletionFailure) state).cause;
      continuation.resumeWith(ResultKt.createFailure(failure));
    } else {
      Continuation continuation = (Continuation) this.continuation;
      Object value = JobStates.unboxState(state);
      continuation.resumeWith(value);
    }
  }

  @Override
  public String toString() {
    return "ResumeAwaitOnCompletion[" + this.continuation + ']';
  }
}
