/*
 * A base coroutine that is at once a job, through JobSupport, and the continuation of its own
 * body. Its context is the given parent context plus this coroutine. startCoroutine first links to
 * the parent's job and then lets the CoroutineStart strategy run the block with this as the
 * continuation. Each resumeWith goes through makeCompletingOnce, and the final raw result reaches
 * onResult. onResult splits it into the onCompleted or onCancellation hook, which subclasses
 * override along with onStart.
 */
package com.ixlefen;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.JvmField;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineStart;

public abstract class AbstractCoroutine<T> extends JobSupport implements Job, Continuation<T>, CoroutineContextProvider {
	
	@JvmField
	public final CoroutineContext parentContext;
	
	public final CoroutineContext context;
	
	
	public AbstractCoroutine(CoroutineContext context, boolean active) {
		super(active);
		this.parentContext = context;
		// parentContext keeps the context exactly as passed in. That way initParentJob looks up
		// Job.KEY in the caller's context, not in the one that has this coroutine added.
		this.context = context.plus(this);
	}
	
	
	@Override
	public final void handleException(Throwable t) {
		CoroutineExceptionHandlers.handleCoroutineException(this.context, t);
	}
	
	@Override
	public String getDebugString() {
		String coroutineName = CoroutineUtilsKt.coroutineNameOf(this.context);
		return coroutineName == null ? super.getDebugString() : "\"" + coroutineName + "\":" + super.getDebugString();
	}
	
	@Override
	public final void onResult(Object rawResult) {
		// Any raw result that is not a CompletionFailure counts as success and is cast to T
		// without a check. A failure passes its cause and handled flag to onCancellation.
		if (!(rawResult instanceof CompletionFailure)) {
			onCompleted((T)rawResult);
			return;
		}
		CompletionFailure failure = (CompletionFailure)rawResult;
		onCancellation(failure.cause, failure.isHandled());
	}
	
	@Override
	public final void onActivate() {
		onStart();
	}
	
	@Override
	public final CoroutineContext getContext() {
		return this.context;
	}
	
	

	@Override
	public boolean isActive() {
		return super.isActive();
	}
	
	@Override
	public CoroutineContext getCoroutineContext() {
		return this.context;
	}
	
	public void resumeBody(Object result) {
		completeWith(result);
	}
	
	public final void initParentJob() {
		initParentHandle(this.parentContext.get(Job.KEY));
	}
	
	@Override
	public final void resumeWith(Object result) {
		Object payload = makeCompletingOnce(CompletionResult.wrapResult(result));
		// When makeCompletingOnce returns SUSPENDED_MARKER, nothing reaches resumeBody. Any other
		// state is passed to resumeBody, which by default completes with it.
		if (payload == JobStates.SUSPENDED_MARKER) {
			return;
		}
		resumeBody(payload);
	}
	
	public final <R> void startCoroutine(CoroutineStart start, R receiver, Function2<? super R, ? super Continuation<? super T>, ?> block) {
		// The parent handle is attached before start.invoke, so the body is already linked to the
		// enclosing job when it begins.
		initParentJob();
		start.invoke(block, receiver, this);
	}
	
	public void onCancellation(Throwable cause, boolean handled) {
	}
	
	public void onCompleted(T value) {
	}
	
	public void onStart() {
	}
	
	@Override
	public String getCancelledMessage() {
		return CoroutineDebugKt.getClassSimpleName(this) + " was cancelled";
	}
}
