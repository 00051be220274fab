package com.ixlefen;

public abstract class JobHandlerNode<T> {

    public abstract Object invoke(Object cause);

    public abstract void resumeOnCompletion(Throwable cause);
}
