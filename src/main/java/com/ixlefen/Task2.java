package com.ixlefen;

/** A result that arrives later: success, failure or cancel, with listeners for each. */
public abstract class Task2<TResult> {

    public abstract Task2<TResult> addOnSuccessListener(OnSuccessListener<TResult> listener);

    public abstract Task2<TResult> addOnFailureListener(OnFailureListener listener);

    public abstract Task2<TResult> addOnCanceledListener(OnCanceledListener<TResult> listener);

    public abstract Exception getException();

    public abstract TResult getResult();

    public abstract boolean isCanceled();

    public abstract boolean isComplete();

    public abstract boolean isSuccessful();
}
