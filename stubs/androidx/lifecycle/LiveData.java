package androidx.lifecycle;

public abstract class LiveData<T> {}
