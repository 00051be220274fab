package com.ixlefen;

public abstract class JobCancellingNode<T> {

    public abstract Object invoke(Object obj);

    public abstract void onCancellation(Throwable th);
}
